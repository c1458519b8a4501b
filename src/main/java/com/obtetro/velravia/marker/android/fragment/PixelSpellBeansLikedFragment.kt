/*
 * Shows a two-column grid of moment items with pull-to-refresh and load-more, fed by ViewModelHall
 * when the isProfile argument is true and by ViewModelMePage otherwise. Arguments, read lazily,
 * choose the data source, the query parameters, the empty-state text and the analytics tab name. A
 * query first records whether it is a load-more, then asks the view model; the observed page
 * arrives in consumeLikedList, which reads that flag to append or replace. Like toggles go through
 * MomentLikeViewModel, whose state LiveData either removes the item or updates it in place, and
 * then asks a parent MyWorkMineFragment to reload.
 */
package com.obtetro.velravia.marker.android.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.module.tools.model_base.tools.setVisible
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.ActivityMain
import com.obtetro.velravia.marker.android.appInterface.IPixelSpellBeansWorkPage
import com.obtetro.velravia.marker.android.appInterface.IProfileRefreshEventListener
import com.obtetro.velravia.marker.android.base.BaseFragment
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentListItem
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentListPage
import com.obtetro.velravia.marker.android.databinding.FragmentMinePixelSpellBeansBinding
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.spf.SPFAppInfo
import com.obtetro.velravia.marker.android.tools.TDEventUtils
import com.obtetro.velravia.marker.android.viewModel.ViewModelHall
import com.obtetro.velravia.marker.android.viewModel.ViewModelMePage
import com.obtetro.velravia.marker.android.ui.moment.adapter.MomentListAdapter
import com.obtetro.velravia.marker.android.ui.profile.activity.ProfileActivity
import com.obtetro.velravia.marker.android.ui.relatedwork.vm.MomentLikeViewModel
import com.obtetro.velravia.marker.android.ui.workdetails.activity.WorkDetailsActivity

class PixelSpellBeansLikedFragment : BaseFragment<FragmentMinePixelSpellBeansBinding>(),
    IPixelSpellBeansWorkPage {

    private val viewModelMePage: ViewModelMePage by viewModels()

    private val viewModelHall: ViewModelHall by viewModels()
    private val mMomentLikeViewModel: MomentLikeViewModel by viewModels()

    private var mEventListener: IProfileRefreshEventListener? = null

    /**
     * Set by queryLikeFlowData before each request and read by consumeLikedList when a page
     * arrives, so it holds the mode of the most recent request, not of the page being handled.
     */
    private var isLoadMore = false

    private val type by lazy {
        arguments?.getString("showType")
    }

    private val businessType by lazy {
        arguments?.getString("businessType")
    }

    private val isProfile by lazy {
        // getBoolean already yields false for a missing key; the elvis covers a fragment with no
        // arguments at all.
        arguments?.getBoolean("isProfile") ?: false
    }

    private val profileUserId by lazy {
        arguments?.getString("otherUserId")
    }

    /**
     * Maps showType to the tab_name sent with content clicks, e.g. "like" gives "likes"; null or
     * any unlisted value gives "model".
     */
    private val eventType by lazy {
        when (type) {
            "FreeCreator" -> "create"
            "like" -> "likes"
            "Album" -> "photo"
            else -> "model"
        }
    }

    /**
     * Built on first access, which calls requireContext, so it must first be touched while
     * attached. The label shows only when no businessType argument was given, and all five child
     * views route to onItemChildClick, which dispatches on the view id.
     */
    private val mLikeAdapter by lazy {
        MomentListAdapter(requireContext(), mutableListOf()).apply {
            showBusinessTypeLabel = businessType.isNullOrEmpty()

            addOnItemChildClickListener(R.id.adapterNewHotIcon) { _, view, position ->
                onItemChildClick(this, view, position)
            }

            addOnItemChildClickListener(R.id.adapterNewHotAuthor) { _, view, position ->
                onItemChildClick(this, view, position)
            }

            addOnItemChildClickListener(R.id.adapterNewHotLikedIcon) { _, view, position ->
                onItemChildClick(this, view, position)
            }

            addOnItemChildClickListener(R.id.adapterNewHotLikedCount) { _, view, position ->
                onItemChildClick(this, view, position)
            }

            addOnItemChildClickListener(R.id.adapterNewHotParentLayout) { _, view, position ->
                onItemChildClick(this, view, position)
            }

        }
    }

    /**
     * Handles one page from either view model. A null result ends the refresh or load-more
     * animation, marked unsuccessful, and leaves the items unchanged.
     */
    private fun consumeLikedList(list: BeanMomentListPage?) {
        if (list != null) {
            // Load-more appends the page to the current items, while a refresh replaces them, then
            // the matching animation is ended.
            if (isLoadMore) {
                mLikeAdapter.addAll(list.list)
                mBinding.fragmentSpellBeansRefreshLayout.finishLoadMore()
            } else {
                mLikeAdapter.submitList(list.list)
                mBinding.fragmentSpellBeansRefreshLayout.finishRefresh()
            }

            // Runs after either kind of load, so a last page also stops further load-more
            // attempts.
            if (!list.hasMore) {
                mBinding.fragmentSpellBeansRefreshLayout.finishLoadMoreWithNoMoreData()
            }
            // Judged from the adapter after the update, so an empty first page shows the empty
            // view while an empty later page does not.
            updateEmptyWorkVisibility(mLikeAdapter.items.isNotEmpty())
        } else if (isLoadMore) {
            mBinding.fragmentSpellBeansRefreshLayout.finishLoadMore(false)
        } else {
            mBinding.fragmentSpellBeansRefreshLayout.finishRefresh(false)
        }
    }

    /**
     * 上报TD点击事件
     */
    private fun eventTDClick(type: String, status: String = "", momentId: String = "") {
        // Only these three type values send an event and any other is ignored. status goes only
        // with content and momentId only with like, and a missing businessType argument is
        // reported as "velravia".
        when (type) {
            "profilephoto" -> {
                TDEventUtils.trackClickWithPage(
                    "profile", "content",
                    "profilephoto", emptyList()
                )
            }

            "content" -> {
                TDEventUtils.trackClickWithPage(
                    "profile", "content",
                    "content", listOf(
                        TDEventUtils.toEventProperty("tab_name", eventType),
                        TDEventUtils.toEventProperty("status", status),
                        TDEventUtils.toEventProperty(
                            "business_type",
                            businessType ?: "velravia"
                        ),
                    )
                )
            }

            "like" -> {
                TDEventUtils.trackClickWithPage(
                    "profile", "content",
                    "like", listOf(
                        TDEventUtils.toEventProperty(
                            "business_type",
                            businessType ?: "velravia"
                        ),
                        TDEventUtils.toEventProperty("moment_id", momentId)
                    )
                )
            }
        }
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMinePixelSpellBeansBinding {
        return FragmentMinePixelSpellBeansBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // The empty-state title is set before the list is wired, from resolveEmptyText.
        mBinding.flMineWorkRetry.setTitleText(resolveEmptyText())
        initLikedFlowUI()
    }

    private fun initLikedFlowUI() {
        mBinding.fragmentSpellBeansRefreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setOnRefreshListener {
                // In profile mode a pull also tells the listener to reload the profile, before the
                // first page is queried again.
                if (isProfile) {
                    mEventListener?.refreshProfile()
                }
                queryLikeFlowData(false)
            }

            setOnLoadMoreListener {
                queryLikeFlowData(true)
            }
        }

        initLikeRecyclerView()
    }

    private fun initLikeRecyclerView() {
        // Without a context the grid gets no layout manager or adapter.
        mContext ?: return
        mBinding.fragmentMinePixelSpellBeansRecyclerView.apply {
            layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
            adapter = mLikeAdapter
            // Zero change duration means the in-place like update from updateItem rebinds without
            // a change animation.
            itemAnimator?.changeDuration = 0
        }
    }

    override fun initData() {
        mContext ?: return
        // Observers are registered before initLikeFlowData issues the first query, so that first
        // result reaches consumeLikedList.
        observeLikeChangedEvent()
        observeCommonToast()
        initLikeFlowData()
    }

    private fun observeCommonToast() {
        mMomentLikeViewModel.mLikeToastLiveData.observe(viewLifecycleOwner) {
            showToast(it)
        }
    }

    private fun initLikeFlowData() {
        // Only the LiveData of the view model that queryLikeFlowData will call is observed.
        if (isProfile) {
            viewModelHall.profileWorkData.observe(viewLifecycleOwner) {
                consumeLikedList(it)
            }
        } else {
            viewModelMePage.likedPaintedListLiveData.observe(viewLifecycleOwner) {
                consumeLikedList(it)
            }
        }
        queryLikeFlowData(false)
    }

    override fun setProfileRefreshEventListener(mEventListener: IProfileRefreshEventListener?) {
        this.mEventListener = mEventListener
    }

    override fun refreshAllData() {
        // Re-queries from the first page; called through the page interface, and skipped when no
        // context is held.
        mContext ?: return
        queryLikeFlowData(false)
    }

    override fun clearData() {
        // Empties the grid and shows the empty view without sending any request.
        mLikeAdapter.submitList(emptyList())
        updateEmptyWorkVisibility(false)
    }

    private fun observeLikeChangedEvent() {
        mMomentLikeViewModel.mLikeStateLiveData.observe(viewLifecycleOwner) { entity ->
            val position = entity.first
            val liked = entity.second
            // Removal happens only on the user's own liked tab when the item became unliked, e.g.
            // unliking position 3 there drops that card; in every other case the card is updated
            // in place. Both paths ask the parent to reload its pages.
            val removeFromLikedTab = !isProfile && type == "like" && !liked
            if (removeFromLikedTab) {
                removeLikedItem(position)
                mEventListener?.refreshProfile()
                refreshSiblingPages()
            } else {
                mLikeAdapter.updateItem(position, liked)
                refreshSiblingPages()
            }
        }
    }


    /**
     * hasLike chooses between cancelling and adding the like; the position is passed on so the
     * like state LiveData can report which card changed. A missing momentId returns before any
     * request.
     */
    private fun loginLikedListener(data: BeanMomentListItem, position: Int) {
        // A business type from the arguments takes precedence; otherwise the item's own type is
        // used, defaulting to "velravia".
        val currentBusinessType = if (businessType.isNullOrEmpty()) {
            data.businessType ?: "velravia"
        } else {
            businessType ?: return
        }
        if (data.hasLike) {
            mMomentLikeViewModel.cancelLikeMoment(
                data.productId,
                data.momentId ?: return,
                currentBusinessType,
                position,
                data.userId
            )
        } else {
            mMomentLikeViewModel.likeMoment(
                data.productId,
                data.momentId ?: return,
                currentBusinessType,
                position,
                data.userId
            )
        }
    }

    private fun loginListener(userId: String) {
        mContext?.let {
            ProfileActivity.start(it, userId)
        }
    }

    private fun onItemChildClick(adapter: MomentListAdapter, view: View, position: Int) {
        // A position no longer in the list is ignored.
        val data = adapter.items.getOrNull(position) ?: return
        when (view.id) {
            R.id.adapterNewHotIcon, R.id.adapterNewHotAuthor -> {
                // On a profile, tapping the avatar or author opens a profile only for someone
                // other than the profile owner and the current user, and sends no event; elsewhere
                // the click is tracked and opens any profile but the user's own.
                if (isProfile) {
                    if (data.userId != profileUserId && data.userId != SPFAppInfo.userId) {
                        loginListener(data.userId)
                    }
                } else {
                    eventTDClick("profilephoto")
                    if (SPFAppInfo.userId != data.userId) {
                        loginListener(data.userId)
                    }
                }
            }

            R.id.adapterNewHotLikedIcon, R.id.adapterNewHotLikedCount -> {
                loginLikedListener(data, position)
                // The like request is sent regardless of host; the analytics event only when
                // hosted by ActivityMain.
                if (activity is ActivityMain) {
                    eventTDClick("like", momentId = data.momentId ?: "")
                }
            }

            R.id.adapterNewHotParentLayout -> {
                if (activity is ActivityMain) {
                    eventTDClick("content", "released")
                }
                val momentId = data.momentId
                // With no momentId the click may already have been tracked, but nothing opens.
                if (momentId.isNullOrEmpty()) return
                WorkDetailsActivity.openWorkDetails(requireContext(), momentId, 2)
            }
        }
    }

    override fun onClick(v: View?) {

    }

    private fun queryLikeFlowData(isLoadMore: Boolean) {
        // Stored before dispatch so consumeLikedList knows whether to append or replace.
        this.isLoadMore = isLoadMore
        if (isProfile) {
            queryProfileWorkOrLikedData(isLoadMore)
        } else {
            queryMineLikedData(isLoadMore)
        }
    }

    private fun queryMineLikedData(isLoadMore: Boolean) {
        // With no logged-in user the list is cleared, the empty view shown and both animations
        // ended without a request.
        if (SPFAppInfo.userId == null) {
            mLikeAdapter.submitList(emptyList())
            updateEmptyWorkVisibility(false)
            mBinding.fragmentSpellBeansRefreshLayout.finishRefresh()
            mBinding.fragmentSpellBeansRefreshLayout.finishLoadMore()
            return
        }
        // Without a businessType argument no request is made.
        val currentType = businessType ?: return
        viewModelMePage.queryLikedPaintedData(isLoadMore, currentType)
    }

    private fun queryProfileWorkOrLikedData(isLoadMore: Boolean) {
        val currentBusinessType = businessType ?: return
        val currentType = type ?: return
        // The user id comes from the hosting ProfileActivity, then the current user, then an empty
        // string.
        viewModelHall.queryProfileWorkData(
            isLoadMore,
            (activity as? ProfileActivity)?.mOtherUserId ?: SPFAppInfo.userId ?: "",
            currentType,
            currentBusinessType
        )
    }

    private fun resolveEmptyText(): String {
        // E.g. a profile page whose showType is "like" gets profile_like_no_data; any other
        // profile type gets the create text, and the non-profile page always gets mine_liked_hint.
        return if (isProfile) {
            if (type == "like") {
                getString(R.string.profile_like_no_data)
            } else {
                getString(R.string.profile_create_no_data)
            }
        } else {
            getString(R.string.mine_liked_hint)
        }
    }


    private fun removeLikedItem(position: Int) {
        // An out-of-range position from the like event is ignored.
        if (position < 0 || position >= mLikeAdapter.items.size) return
        mLikeAdapter.removeAt(position)
        // Items after the removed one move up and are rebound, e.g. removing index 3 of 10 leaves
        // 9 and rebinds 6 items from index 3.
        val remainCount = mLikeAdapter.items.size - position
        if (remainCount > 0) {
            mLikeAdapter.notifyItemRangeChanged(position, remainCount)
        }
        updateEmptyWorkVisibility(mLikeAdapter.items.isNotEmpty())
    }

    private fun refreshSiblingPages() {
        // Does nothing unless nested inside a MyWorkMineFragment.
        val tabParent = parentFragment as? MyWorkMineFragment ?: return
        tabParent.refreshAllData()
    }


    private fun updateEmptyWorkVisibility(hasWorkData: Boolean) {
        // The retry/empty layout is shown exactly when there is no data.
        mBinding.flMineWorkRetry.setVisible(!hasWorkData)
    }
}
