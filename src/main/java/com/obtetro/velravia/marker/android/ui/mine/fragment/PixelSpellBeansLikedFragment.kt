/*
 * Shows a paged grid of moment items, either the current user's liked list or a list for a viewed
 * profile, and the IS_PROFILE argument picks which one. Every query goes through queryLikeFlowData
 * to ViewModelHall or ViewModelMePage, and the matching LiveData hands each page to
 * consumeLikedList, which uses the shared isLoadMore flag to decide between appending and
 * replacing. Like taps go to MomentLikeViewModel, whose state LiveData then updates or removes the
 * row and asks a parent MyWorkFragment to refresh its sibling tabs. Observers are bound to
 * viewLifecycleOwner, so initData needs the fragment's view to exist.
 */
package com.obtetro.velravia.marker.android.ui.mine.fragment

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pixel.PixelSpfConfig
import app.screen.TemplateConfig
import com.base.module.tools.model_base.tools.setVisibleNullable
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.ActivityMain
import com.obtetro.velravia.marker.android.appInterface.IPixelSpellBeansWorkPage
import com.obtetro.velravia.marker.android.appInterface.IProfileRefreshEventListener
import com.obtetro.velravia.marker.android.base.AbsListFragment
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentListItem
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentListPage
import com.obtetro.velravia.marker.android.databinding.FragmentMinePixelSpellBeansBinding
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.tools.EventTracker
import com.obtetro.velravia.marker.android.tools.SpanCountCalculator
import com.obtetro.velravia.marker.android.ui.moment.adapter.MomentListAdapter
import com.obtetro.velravia.marker.android.ui.profile.activity.ProfileActivity
import com.obtetro.velravia.marker.android.ui.relatedwork.vm.MomentLikeViewModel
import com.obtetro.velravia.marker.android.ui.workdetails.activity.WorkDetailsActivity
import com.obtetro.velravia.marker.android.view.RetryView
import com.obtetro.velravia.marker.android.viewModel.ViewModelHall
import com.obtetro.velravia.marker.android.viewModel.ViewModelMePage

/**
 * 像素拼豆"点赞"列表
 */
class PixelSpellBeansLikedFragment : AbsListFragment<FragmentMinePixelSpellBeansBinding>(),
    IPixelSpellBeansWorkPage {
    /**
     * Each of the three owners resolves to this fragment, so every view model here is scoped to
     * this fragment's own ViewModelStore and not to the activity or the parent fragment.
     */
    private val mePageOwner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }
    /**
     * Because the owner is the fragment, the cast succeeds and the fragment's default extras and
     * factory are used; CreationExtras.Empty and the fallback factory apply only to an owner
     * without defaults.
     */
    private val viewModelMePage by createViewModelLazy(
        ViewModelMePage::class,
        { mePageOwner.viewModelStore },
        { (mePageOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
        { (mePageOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory }
    )
    private val hallOwner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }
    private val viewModelHall by createViewModelLazy(
        ViewModelHall::class,
        { hallOwner.viewModelStore },
        { (hallOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
        { (hallOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory }
    )
    private val momentLikeOwner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }
    private val mMomentLikeViewModel by createViewModelLazy(
        MomentLikeViewModel::class,
        { momentLikeOwner.viewModelStore },
        { (momentLikeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
        { (momentLikeOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory }
    )

    // 当前展示分类
    private val type by lazy {
        // Null when there are no arguments or no SHOW_TYPE key. A profile query then returns
        // early, while a mine query falls back to "like".
        val bundle = arguments
        bundle?.getString("SHOW_TYPE")
    }

    // 动态业务类型，空时保留列表原始业务标签。
    private val businessType by lazy {
        arguments?.getString("BUSINESS_TYPE")
    }
    /**
     * Defaults to false when the arguments or the key are missing. It decides the data source, the
     * avatar click rule and the empty text.
     */
    private val isProfile by lazy {
        val bundle = arguments
        bundle?.getBoolean("IS_PROFILE") ?: false
    }
    /**
     * Used before ProfileActivity.mOtherUserId. Blank values are ignored by the callers, which
     * trim them first.
     */
    private val profileUserId by lazy {
        arguments?.getString("OTHER_USER_ID")
    }
    /**
     * Becomes the tab_name property of content click events, for example "profile_collect" maps to
     * "likes".
     */
    private val eventType by lazy { resolveEventType(type) }

    /**
     * Written by each query and read when the next page arrives, so consumeLikedList treats a page
     * according to the most recently issued query.
     */
    private var isLoadMore = false
    /**
     * Called on pull-to-refresh in profile mode, and when an unlike removes a row from the mine
     * like list.
     */
    private var mEventListener: IProfileRefreshEventListener? = null

    override fun setProfileRefreshEventListener(listener: IProfileRefreshEventListener?) {
        mEventListener = listener
    }

    /**
     * Created on first access with an empty list. The business label is shown only when no
     * BUSINESS_TYPE argument was given. All four child ids go to onItemChildClick, which branches
     * on view.id.
     */
    private val mLikeAdapter by lazy {
        MomentListAdapter(requireContext(), arrayListOf()).apply {
            showBusinessTypeLabel = businessType.isNullOrEmpty()
            addOnItemChildClickListener(R.id.adapterNewHotIcon) { _, view, position ->
                onItemChildClick(this, view, position)
            }
            addOnItemChildClickListener(R.id.adapterNewHotAuthor) { _, view, position ->
                onItemChildClick(this, view, position)
            }
            addOnItemChildClickListener(R.id.flLike) { _, view, position ->
                onItemChildClick(this, view, position)
            }
            addOnItemChildClickListener(R.id.adapterNewHotParentLayout) { _, view, position ->
                onItemChildClick(this, view, position)
            }
        }
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMinePixelSpellBeansBinding {
        return FragmentMinePixelSpellBeansBinding.inflate(inflater, container, false)
    }

    override fun onClick(v: View?) {}

    override fun refreshAllData() {
        // Does nothing without a context. Otherwise it always reloads from the first page.
        mContext ?: return
        queryLikeFlowData(isLoadMore = false)
    }

    override fun clearData() {
        // Needs the view because mBinding is touched below. Resets paging so the next query starts
        // from page one.
        view ?: return
        isLoadMore = false
        mHasMore = true
        mLikeAdapter.submitList(emptyList())
        resetLoadMoreState(mBinding.fragmentSpellBeansRefreshLayout, mBinding.fragmentMinePixelSpellBeansRecyclerView)
        updateEmptyWorkVisibility(hasData = false)
        // Passing false ends any running refresh or load-more as unsuccessful, which stops the
        // indicators.
        mBinding.fragmentSpellBeansRefreshLayout.finishRefresh(false)
        mBinding.fragmentSpellBeansRefreshLayout.finishLoadMore(false)
    }

    override fun initData() {
        mContext ?: return
        // The like-state and toast observers are registered before initLikeFlowData issues the
        // first query.
        observeLikeChangedEvent()
        observeCommonToast()
        initLikeFlowData()
    }

    override fun initView() {
        mBinding.flMineWorkRetry.setTitleText(resolveEmptyText())
        mBinding.flMineWorkRetry.setImage(R.mipmap.empty_template)
        mBinding.flMineWorkRetry.setRetryType(RetryView.RetryType.Empty)
        initLikedFlowUI()
    }

    private fun observeLikeChangedEvent() {
        // The pair holds the adapter position and the new like state. On the mine "like" tab an
        // unlike removes the row; every other case updates the row in place.
        mMomentLikeViewModel.mLikeStateLiveData.observe(viewLifecycleOwner) { likeChangedPair ->
            val position = likeChangedPair.first
            val hasLike = likeChangedPair.second
            // 我的-喜欢列表：取消后立即移除，并回刷兄弟页签，避免列表停留在已失效项。
            if (!isProfile && type == "like" && !hasLike) {
                removeLikedItem(position)
                mEventListener?.refreshProfile()
                refreshSiblingPages()
                return@observe
            }
            mLikeAdapter.updateItem(position, hasLike)
            refreshSiblingPages()
        }
    }

    private fun initLikeFlowData() {
        // Only one source is observed, so pages published by the other view model never reach this
        // list.
        if (isProfile) {
            viewModelHall.profileWorkData.observe(viewLifecycleOwner) { page ->
                consumeLikedList(page)
            }
        } else {
            viewModelMePage.likedPaintedListLiveData.observe(viewLifecycleOwner) { page ->
                consumeLikedList(page)
            }
        }
        queryLikeFlowData(isLoadMore = false)
    }

    private fun initLikedFlowUI() {
        mBinding.fragmentSpellBeansRefreshLayout.setEnableRefresh(true)
        mBinding.fragmentSpellBeansRefreshLayout.setEnableLoadMore(true)
        // Pull-to-refresh always reloads page one and, in profile mode, also notifies the profile
        // refresh listener; load-more requests the next page.
        bindRefreshAndLoadMore(
            refreshLayout = mBinding.fragmentSpellBeansRefreshLayout,
            onRefresh = {
                if (isProfile) {
                    mEventListener?.refreshProfile()
                }
                queryLikeFlowData(false)
            },
            onLoadMore = { queryLikeFlowData(true) }
        )

        initLikeRecyclerView()
    }

    private fun initLikeRecyclerView() {
        mContext ?: return
        // The initial span count comes from the current orientation. Only tablets adjust it later
        // on rotation.
        val manager = GridLayoutManager(requireContext(), resolveRecyclerSpanCount(), RecyclerView.VERTICAL, false)
        mBinding.fragmentMinePixelSpellBeansRecyclerView.layoutManager = manager
        bindListAdapter(mBinding.fragmentMinePixelSpellBeansRecyclerView, mLikeAdapter)
        // A zero change duration makes like-state updates rebind rows without a change animation.
        mBinding.fragmentMinePixelSpellBeansRecyclerView.itemAnimator?.changeDuration = 0
    }

    private fun queryLikeFlowData(isLoadMore: Boolean) {
        this.isLoadMore = isLoadMore
        // Only a first-page query resets mHasMore and the load-more footer; a load-more query
        // keeps them.
        if (!isLoadMore) {
            mHasMore = true
            resetLoadMoreState(mBinding.fragmentSpellBeansRefreshLayout, mBinding.fragmentMinePixelSpellBeansRecyclerView)
        }
        if (isProfile) {
            queryProfileWorkOrLikedData(isLoadMore)
        } else {
            queryMineLikedData(isLoadMore)
        }
    }

    private fun queryProfileWorkOrLikedData(isLoadMore: Boolean) {
        // Profile queries need both BUSINESS_TYPE and SHOW_TYPE. If either is missing, the method
        // returns without changing the list.
        val businessType = businessType ?: return
        val type = type ?: return
        // 优先取参数中的用户 id，否则取 ProfileActivity 中的用户 id
        val profileUserId = profileUserId?.trim()?.takeIf { it.isNotEmpty() }
            ?: (activity as? ProfileActivity)?.mOtherUserId?.trim()?.takeIf { it.isNotEmpty() }
        // With no usable user id from the arguments or ProfileActivity, the list is cleared and
        // the empty view is shown, and both indicators are finished.
        if (profileUserId.isNullOrEmpty()) {
            mLikeAdapter.submitList(emptyList())
            updateEmptyWorkVisibility(hasData = false)
            mBinding.fragmentSpellBeansRefreshLayout.finishRefresh()
            mBinding.fragmentSpellBeansRefreshLayout.finishLoadMore()
            return
        }
        viewModelHall.queryProfileWorkData(isLoadMore, profileUserId, type, businessType)
    }

    private fun queryMineLikedData(isLoadMore: Boolean) {
        // With no stored user id, the same empty state is shown and no request is made.
        if (PixelSpfConfig.instance.userId == null) {
            mLikeAdapter.submitList(emptyList())
            updateEmptyWorkVisibility(hasData = false)
            mBinding.fragmentSpellBeansRefreshLayout.finishRefresh()
            mBinding.fragmentSpellBeansRefreshLayout.finishLoadMore()
            return
        }
        // BUSINESS_TYPE is required here too, but a missing SHOW_TYPE becomes "like".
        val businessType = businessType ?: return
        val type = type ?: "like"
        viewModelMePage.queryLikedPaintedData(
            isNext = isLoadMore,
            businessType = businessType,
            type = type
        )
    }

    /**
     * A null page is treated as a failed request: the running indicator is finished as
     * unsuccessful and the current items stay. A non-null page is appended or replaces the list,
     * so 10 shown items plus a load-more page of 10 gives 20.
     */
    private fun consumeLikedList(page: BeanMomentListPage?) {
        if (page != null) {
            if (isLoadMore) {
                mLikeAdapter.addAll(page.list)
                mBinding.fragmentSpellBeansRefreshLayout.finishLoadMore()
            } else {
                mLikeAdapter.submitList(page.list)
                mBinding.fragmentSpellBeansRefreshLayout.finishRefresh()
            }
            // hasMore from the page drives the load-more footer, and the empty view follows
            // whether the adapter now holds any items.
            mHasMore = page.hasMore
            updateLoadMoreState(mBinding.fragmentSpellBeansRefreshLayout, mHasMore, mLikeAdapter.items.isNotEmpty(), mBinding.fragmentMinePixelSpellBeansRecyclerView)
            updateEmptyWorkVisibility(hasData = mLikeAdapter.items.isNotEmpty())
        } else {
            if (isLoadMore) {
                mBinding.fragmentSpellBeansRefreshLayout.finishLoadMore(false)
            } else {
                mBinding.fragmentSpellBeansRefreshLayout.finishRefresh(false)
            }
        }
    }

    private fun onItemChildClick(adapter: MomentListAdapter, view: View, positionInt: Int) {
        // A position that no longer maps to an item is ignored.
        val item = adapter.items.getOrNull(positionInt) ?: return
        when (view.id) {
            // In profile mode, a tap on the viewed user or on the current user opens nothing. In
            // mine mode, the tap is always logged and only other users' profiles open.
            R.id.adapterNewHotIcon, R.id.adapterNewHotAuthor -> {
                if (isProfile) {
                    val viewedUserId = profileUserId?.trim()?.takeIf { it.isNotEmpty() }
                        ?: (activity as? ProfileActivity)?.mOtherUserId?.trim()
                    // If the viewed id is null, only the own-id check can block opening.
                    if (item.userId != viewedUserId && item.userId != PixelSpfConfig.instance.userId) {
                        loginListener(item.userId)
                    }
                } else {
                    eventTDClick(eventType = "profilephoto")
                    if (PixelSpfConfig.instance.userId != item.userId) {
                        loginListener(item.userId)
                    }
                }
            }

            R.id.flLike -> {
                loginLikedListener(item, positionInt)
                // Like clicks are logged only when the host activity is ActivityMain.
                if (activity is ActivityMain) {
                    eventTDClick(eventType = "like", momentId = item.momentId.orEmpty())
                }
            }

            R.id.adapterNewHotParentLayout -> {
                if (activity is ActivityMain) {
                    eventTDClick(eventType = "content", status = "released")
                }
                val momentId = item.momentId
                // The content click is logged first, so a tap on an item without a moment id is
                // still tracked, but there is no navigation.
                if (momentId.isNullOrEmpty()) {
                    return
                }
                startActivity(WorkDetailsActivity.newIntent(requireContext(), momentId, 2))
            }
        }
    }

    private fun loginLikedListener(item: BeanMomentListItem, position: Int) {
        // The fragment's business type wins when it is non-empty. Otherwise the item's own type is
        // used, then "velravia".
        val businessType = businessType.takeIf { !it.isNullOrEmpty() } ?: item.businessType ?: "velravia"
        // hasLike picks cancel or like, and nothing happens without a moment id. The position is
        // passed along so the result arriving in mLikeStateLiveData can target this row.
        if (item.hasLike) {
            item.momentId?.let { mMomentLikeViewModel.cancelLikeMoment(item.productId, it, businessType, position, item.userId) }
        } else {
            item.momentId?.let { mMomentLikeViewModel.likeMoment(item.productId, it, businessType, position, item.userId) }
        }
    }

    /**
     * A null user id or a missing context opens nothing.
     */
    private fun loginListener(userId: String?) {
        val profileUserId = userId ?: return
        mContext?.let { ProfileActivity.start(it, profileUserId) }
    }

    private fun eventTDClick(
        eventType: String = "",
        status: String = "",
        momentId: String = ""
    ) {
        // Any other eventType, including the default empty string, logs nothing. business_type
        // falls back to "velravia" when the argument is null.
        when (eventType) {
            "profilephoto" ->
                EventTracker.logClickWithPage(
                    "profile",
                    "content",
                    "profilephoto",
                    emptyList()
                )

            "like" ->
                EventTracker.logClickWithPage(
                    "profile",
                    "content",
                    "like",
                    listOf(
                        EventTracker.createProperty("business_type", businessType ?: "velravia"),
                        EventTracker.createProperty("moment_id", momentId)
                    )
                )

            "content" ->
                EventTracker.logClickWithPage(
                    "profile",
                    "content",
                    "content",
                    listOf(
                        EventTracker.createProperty("tab_name", this.eventType),
                        EventTracker.createProperty("status", status),
                        EventTracker.createProperty("business_type", businessType ?: "velravia")
                    )
                )
        }
    }

    private fun observeCommonToast() {
        // Toasts from both view models are shown for as long as the view lifecycle is active.
        viewModelHall.liveDataToast.observe(viewLifecycleOwner) { message -> showToast(message) }
        mMomentLikeViewModel.mLikeToastLiveData.observe(viewLifecycleOwner) { message -> showToast(message) }
    }

    private fun refreshSiblingPages() {
        (parentFragment as? MyWorkFragment)?.refreshAllChildPageData()
    }

    private fun removeLikedItem(position: Int) {
        // Guards against a position from a like result that no longer exists, for example after
        // the list was replaced.
        if (position !in mLikeAdapter.items.indices) {
            return
        }
        mLikeAdapter.removeAt(position)
        // Rebinds the rows that shifted up: with 5 items and position 1 removed, 4 remain and
        // changedCount is 3, which covers positions 1 to 3.
        val changedCount = mLikeAdapter.items.size - position
        if (changedCount > 0) {
            mLikeAdapter.notifyItemRangeChanged(position, changedCount)
        }
        updateEmptyWorkVisibility(hasData = mLikeAdapter.items.isNotEmpty())
    }

    private fun updateEmptyWorkVisibility(hasData: Boolean) {
        // The retry/empty view is visible only when there is no data.
        setVisibleNullable(mBinding.flMineWorkRetry, !hasData)
    }

    private fun resolveEventType(type: String?): String {
        // A null or unknown type maps to "model".
        return when (type) {
            "like", "profile_liked", "profile_collect" -> "likes"
            "FreeCreator", "profile_create" -> "create"
            "Album" -> "photo"
            else -> "model"
        }
    }

    private fun resolveEmptyText(): String {
        // Profile mode picks the text by type; mine mode always uses the liked hint.
        return if (isProfile) {
            when (type) {
                "like", "profile_liked" -> getString(R.string.profile_like_no_data)
                "profile_collect" -> getString(R.string.profile_collect_no_data)
                else -> getString(R.string.profile_create_no_data)
            }
        } else {
            getString(R.string.mine_liked_hint)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateRecyclerSpanCount(newConfig.orientation)
    }

    private fun updateRecyclerSpanCount(orientation: Int = resources.configuration.orientation) {
        // Phones keep the span count set in initLikeRecyclerView.
        if (!TemplateConfig.instance.isTablet) {
            return
        }
        // The view is required because the binding's RecyclerView is read below.
        view ?: return
        val spanCount = resolveRecyclerSpanCount(orientation)

        val layoutManager = mBinding.fragmentMinePixelSpellBeansRecyclerView.layoutManager
        val gridManager = layoutManager as? GridLayoutManager ?: return
        // An unchanged count returns early, so there is no needless relayout.
        if (gridManager.spanCount == spanCount) return
        gridManager.spanCount = spanCount
    }

    private fun resolveRecyclerSpanCount(orientation: Int = resources.configuration.orientation): Int {
        // The base count from TemplateConfig is adjusted for the context and orientation by
        // SpanCountCalculator.
        return SpanCountCalculator.adjustSpanCount(
            requireContext(),
            TemplateConfig.instance.spanCount,
            orientation
        )
    }
}
