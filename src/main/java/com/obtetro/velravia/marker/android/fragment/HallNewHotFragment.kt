/*
 * Shows one hall tab (new, hot or featured) as a paged grid of moments, with the tab and business
 * type read once from the fragment arguments. initView builds the grid and the pull-to-refresh and
 * load-more hooks, and initData then wires observers on the hall, like and topic view models and
 * on an interaction event flow before it starts the first load. Refresh results replace the list
 * and reset the thumbnail URL list, while load-more results are appended. On the featured tab a
 * horizontal topic strip is inserted in front of the list through a ConcatAdapter only while
 * topics exist, and the span-size lookup shifts positions to allow for it. Scroll-state changes
 * collect visible positions into an exposure set, and its size feeds the tab analytics event.
 */
package com.obtetro.velravia.marker.android.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pixel.PixelSpfConfig
import app.screen.TemplateConfig
import com.base.module.tools.model_base.tools.DebugLog
import com.base.module.tools.model_base.tools.NetworkUtils
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.base.SingleViewAdapter
import com.obtetro.velravia.marker.android.appInterface.IDialogZoomImgEventListener
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentListItem
import com.obtetro.velravia.marker.android.databinding.FragmentHallNewHotBinding
import com.obtetro.velravia.marker.android.databinding.ItemHallFeaturedTopicSectionBinding
import com.obtetro.velravia.marker.android.dialog.DialogZoomImg
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.tools.EventTracker
import com.obtetro.velravia.marker.android.tools.SpanCountCalculator
import com.obtetro.velravia.marker.android.ui.moment.adapter.MomentListAdapter
import com.obtetro.velravia.marker.android.ui.profile.activity.ProfileActivity
import com.obtetro.velravia.marker.android.ui.topic.activity.TopicActivity
import com.obtetro.velravia.marker.android.ui.topic.adapter.HallFeaturedTopicAdapter
import com.obtetro.velravia.marker.android.ui.topic.vm.TopicViewModel
import com.obtetro.velravia.marker.android.ui.workdetails.activity.WorkDetailsActivity
import interaction.MineInteractionRepository
import kotlinx.coroutines.launch

class HallNewHotFragment : BaseHallListFragment() {

    /**
     * Adapter position of the last tapped card; updateData patches this row later.
     */
    private var hallProductPosition = 0
    /**
     * Wraps the inflated topic strip; it is built once by initFeaturedSectionAdapter and stays
     * null outside the featured tab.
     */
    private var mFeaturedSectionAdapter: SingleViewAdapter? = null
    private var mConcatAdapter: ConcatAdapter? = null
    /**
     * Whether the strip adapter is currently inside mConcatAdapter, so adding and removing happen
     * once each, and resolveSpanSize knows whether to offset positions.
     */
    private var mFeaturedSectionAttached = false
    /**
     * Span count in force; resolveSpanSize returns it for full-width rows, and
     * updateRecyclerSpanCount compares against it to skip changes that do nothing.
     */
    private var mCurrentSpanCount = 0
    private val mTopicViewModel: TopicViewModel by viewModels()
    private var isAllowRefresh = true
    private var mFirstVisiblePosition = 0
    private var mLastVisiblePosition = 0
    /**
     * Positions seen when scrolling settles; a set, so revisiting rows adds nothing. Tab changes
     * and external refreshes clear it, and eventTDTask reports its size.
     */
    var curExposureSet: MutableSet<Int> = mutableSetOf()
    /**
     * Version of the last interaction event handled; a repeat of the same version is ignored.
     */
    internal var mLastMineInteractionVersion: Long = 0L

    /**
     * Four child views route their clicks to onItemChildClick; the card's long-click listener
     * returns true, which consumes the event and does nothing else.
     */
    private val mAdapter: MomentListAdapter by lazy {
        MomentListAdapter(
            requireContext(), arrayListOf<BeanMomentListItem>()
        ).also { adapter ->
            adapter.showBusinessTypeLabel = mBusinessType.isNullOrEmpty()
            adapter.addOnItemChildClickListener(R.id.adapterNewHotIcon) { _, view, position ->
                onItemChildClick(adapter, view, position)
            }
            adapter.addOnItemChildClickListener(R.id.adapterNewHotAuthor) { _, view, position ->
                onItemChildClick(adapter, view, position)
            }
            adapter.addOnItemChildClickListener(R.id.flLike) { _, view, position ->
                onItemChildClick(adapter, view, position)
            }
            adapter.addOnItemChildClickListener(R.id.adapterNewHotParentLayout) { _, view, position ->
                onItemChildClick(adapter, view, position)
            }
            adapter.addOnItemChildLongClickListener(R.id.adapterNewHotParentLayout) { _, _, _ ->
                true
            }
        }
    }

    /**
     * Opens a topic by its trimmed title, falling back to its trimmed name: a title of "  " with
     * the name "Cats" opens "Cats". If both are blank, or the fragment has no context, the tap
     * does nothing.
     */
    private val mFeaturedTopicAdapter: HallFeaturedTopicAdapter by lazy {
        HallFeaturedTopicAdapter { topic ->
            val topicName = topic.title.trim().ifEmpty { topic.name.trim() }
            if (topicName.isEmpty()) return@HallFeaturedTopicAdapter
            val context = mContext ?: return@HallFeaturedTopicAdapter
            TopicActivity.start(
                context = context,
                topicId = topic.topicId,
                topic = topicName,
                businessType = mBusinessType ?: DEFAULT_BUSINESS_TYPE
            )
        }
    }

    /**
     * Built lazily on first use. onZoomChanged finds the card for the position and closes the
     * dialog toward that card's window location; onZoomLevelSelected scrolls the grid to the
     * position.
     */
    private val dialogZoomImg: DialogZoomImg by lazy {
        DialogZoomImg(
            requireContext(),
            object : IDialogZoomImgEventListener {
                override fun onZoomChanged(position: Int) {
                    val rvHot = mBinding.fragmentHallNewHotRecyclerView
                    val holder = rvHot?.findViewHolderForAdapterPosition(position)
                    val itemView = holder?.itemView?.findViewById<View>(R.id.adapterNewHotParentLayout)
                    // If the row is not laid out, the holder is null and the location stays (0,
                    // 0).
                    val viewLocation = IntArray(2)
                    itemView?.getLocationInWindow(viewLocation)
                    DebugLog.logError(
                        "Pixel",
                        "array location 0 = ${viewLocation.getOrElse(0) { 0 }}  1 = ${
                            viewLocation.getOrElse(1) { 0 }
                        }"
                    )
                    closeZoomDialog(viewLocation)
                }

                override fun onZoomLevelSelected(position: Int) {
                    val rvHot = mBinding.fragmentHallNewHotRecyclerView
                    rvHot?.smoothScrollToPosition(position)
                }
            }
        )
    }

    /**
     * Thumbnail URLs of the loaded items in load order, used as the zoom dialog's image list;
     * items without a thumbnail add nothing.
     */
    private val curUrlList = mutableListOf<String>()


    /**
     * A non-empty TAB_TYPE argument wins; otherwise SHOW_HOT (default true) picks hot or new. With
     * no arguments at all, args is null, the comparison with true fails, and the tab is new.
     */
    private val mTabType: String by lazy {
        val args = arguments
        args?.getString(TAB_TYPE)?.takeIf { it.isNotEmpty() }
            ?: run {
                val showHot = args?.getBoolean(SHOW_HOT, true) == true
                if (showHot) TAB_TYPE_HOT else TAB_TYPE_NEW
            }
    }

    private val mBusinessType: String? by lazy {
        val args = arguments
        when {
            args == null -> null
            // A present but blank BUSINESS_TYPE yields null and does not fall through to
            // SHOW_PIXEL.
            args.containsKey(BUSINESS_TYPE) -> args.getString(BUSINESS_TYPE)?.trim()?.takeIf { it.isNotEmpty() }
            // SHOW_PIXEL picks one of two fixed types; with neither key present the result is
            // null, and later calls fall back to DEFAULT_BUSINESS_TYPE.
            args.containsKey(SHOW_PIXEL) -> {
                if (args.getBoolean(SHOW_PIXEL, true)) "velravia" else "mixedbead"
            }
            else -> null
        }
    }

    override fun initData() {

        // Started before the LiveData observers, so like events from elsewhere are collected while
        // the view lives.
        observeMineInteractionState()

        // mRefreshOrLoadMoreStatus is set true by refreshData and false by loadMoreData, so a page
        // replaces the list after a refresh and is appended after a load-more.
        mViewModelHall.newHotProductData.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                val list = result.list
                if (list.isNotEmpty()) {
                    if (mRefreshOrLoadMoreStatus) {
                        mAdapter.submitList(list)
                        curUrlList.clear()
                    } else {
                        mAdapter.addAll(list)
                    }
                    finishRefreshOrLoadMore(mBinding.fragmentNewHotRefreshLayout)
                    list.forEach { item ->
                        item.thumbnail?.let {
                            curUrlList.add(it)
                        }
                    }
                } else {
                    // An empty first page clears the list; an empty load-more page leaves the
                    // current items in place.
                    if (mRefreshOrLoadMoreStatus) {
                        mAdapter.submitList(list)
                        curUrlList.clear()
                    }
                    finishRefreshOrLoadMore(mBinding.fragmentNewHotRefreshLayout)
                }
                // hasData is read after the list has been updated, so it reflects the list as it
                // now stands.
                updateLoadMoreState(
                    refreshLayout = mBinding.fragmentNewHotRefreshLayout,
                    hasMore = result.hasMore,
                    hasData = mAdapter.items.isNotEmpty(),
                    recyclerView = mBinding.fragmentHallNewHotRecyclerView
                )
                // Posted so that the cached span indexes are cleared after the new items have
                // reached the adapter.
                mBinding.fragmentHallNewHotRecyclerView.post {
                    (mBinding.fragmentHallNewHotRecyclerView.layoutManager as? GridLayoutManager)
                        ?.spanSizeLookup
                        ?.invalidateSpanIndexCache()
                }
            } else {
                finishRefreshOrLoadMore(mBinding.fragmentNewHotRefreshLayout)
            }
        }

        mMomentLikeViewModel.mLikeStateLiveData.observe(viewLifecycleOwner) {
            mAdapter.updateItem(it.first, it.second)
        }

        mViewModelHall.liveDataToast.observe(viewLifecycleOwner) {
            showToast(it)
        }

        mMomentLikeViewModel.mLikeToastLiveData.observe(viewLifecycleOwner) {
            showToast(it)
        }

        // A null topic list counts as empty, which takes the strip out of the grid.
        mTopicViewModel.featuredTopicListLiveData.observe(viewLifecycleOwner) { topics ->
            val realTopics = topics.orEmpty()
            mFeaturedTopicAdapter.submitList(realTopics)
            updateFeaturedSectionVisibility(realTopics.isNotEmpty())
        }

        // The first topic query passes refresh = false; pull-to-refresh passes true through
        // refreshData.
        queryFeaturedTopicIfNeed(refresh = false)

        // 拉取数据
        refreshData()
    }

    override fun initView() {
        initRecyclerView()

        bindRefreshAndLoadMore(
            refreshLayout = mBinding.fragmentNewHotRefreshLayout,
            onRefresh = { refreshData(isRefresh = true) },
            onLoadMore = { loadMoreData() }
        )
    }

    override fun onClick(v: View?) {

    }

    /**
     * Reports the number of exposed positions, or 6 when none were recorded, with islogin set to 1
     * whenever userId2 is non-null.
     */
    private fun eventTDTask() {
        val exposeCount: Int = if (curExposureSet.isEmpty()) {
            6
        } else {
            curExposureSet.size
        }
        val userId = PixelSpfConfig.getInstance().userId2
        val islogin = EventTracker.createProperty("islogin", (if (userId == null) 0 else 1))
        val num = EventTracker.createProperty("num", exposeCount)
        val tabName = EventTracker.createProperty("tab_name", resolveTabName())
        val businessType = EventTracker.createProperty("business_type", mBusinessType ?: DEFAULT_BUSINESS_TYPE)
        EventTracker.logTaskWithPage("find", "content", "works", true, listOf(islogin, num, tabName, businessType))
    }

    private fun queryFeaturedTopicIfNeed(refresh: Boolean) {
        // Topics are queried only on the featured tab.
        if (mTabType != TAB_TYPE_FEATURED) return
        mTopicViewModel.queryFeaturedTopicList(businessType = mBusinessType, isRefresh = refresh)
    }

    /**
     * Runs only once; the strip is inflated against the recycler for layout params but is not
     * attached to it, because the ConcatAdapter places it.
     */
    private fun initFeaturedSectionAdapter() {
        if (mFeaturedSectionAdapter != null) return
        val binding = ItemHallFeaturedTopicSectionBinding.inflate(
            LayoutInflater.from(requireContext()),
            mBinding.fragmentHallNewHotRecyclerView,
            false
        )
        binding.rvHallFeaturedTopic.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvHallFeaturedTopic.adapter = mFeaturedTopicAdapter
        mFeaturedSectionAdapter = SingleViewAdapter(binding.root)
    }

    /**
     * Needs the ConcatAdapter and strip from initRecyclerView; without them it returns. Index 0
     * keeps the strip above the list.
     */
    private fun updateFeaturedSectionVisibility(hasTopics: Boolean) {
        if (mTabType != TAB_TYPE_FEATURED) return
        val concatAdapter = mConcatAdapter ?: return
        val sectionAdapter = mFeaturedSectionAdapter ?: return
        if (hasTopics) {
            if (!mFeaturedSectionAttached) {
                concatAdapter.addAdapter(0, sectionAdapter)
                mFeaturedSectionAttached = true
            }
        } else {
            if (mFeaturedSectionAttached) {
                concatAdapter.removeAdapter(sectionAdapter)
                mFeaturedSectionAttached = false
            }
        }
    }

    /**
     * Returns early without a context. Otherwise it resets the paging flags and the load-more
     * footer, clears the span cache, re-queries the topics and requests the first page. Every tab
     * passes isRefresh = false to the view model here, while loadMoreData passes true.
     */
    private fun refreshData(isRefresh: Boolean = false) {
        if (mContext == null) return
        mRefreshOrLoadMoreStatus = true
        mHasMore = true
        val resetRefreshLayout = mBinding.fragmentNewHotRefreshLayout
        resetLoadMoreState(resetRefreshLayout, mBinding.fragmentHallNewHotRecyclerView)
        mBinding.fragmentHallNewHotRecyclerView.post {
            (mBinding.fragmentHallNewHotRecyclerView.layoutManager as? GridLayoutManager)
                ?.spanSizeLookup
                ?.invalidateSpanIndexCache()
        }
        queryFeaturedTopicIfNeed(refresh = isRefresh)
        if (mTabType == TAB_TYPE_FEATURED) {
            featuredProductView(isRefresh = false)
            return
        }
        if (mTabType == TAB_TYPE_HOT) {
            hotProductView(isRefresh = false)
        } else {
            newProductView(isRefresh = false)
        }
    }

    private fun loadMoreData() {
        // Only this flag differs from a refresh, so the observer appends the next page.
        mRefreshOrLoadMoreStatus = false
        if (mTabType == TAB_TYPE_FEATURED) {
            featuredProductView(isRefresh = true)
        } else if (mTabType == TAB_TYPE_HOT) {
            hotProductView(isRefresh = true)
        } else {
            newProductView(isRefresh = true)
        }
    }

    private fun newProductView(isRefresh: Boolean) {
        mViewModelHall.queryNewestData(isRefresh, mBusinessType)
    }

    private fun hotProductView(isRefresh: Boolean) {
        mViewModelHall.queryHotData(isRefresh, mBusinessType)
    }

    private fun featuredProductView(isRefresh: Boolean) {
        mViewModelHall.queryFeaturedData(isRefresh, mBusinessType)
    }

    /**
     * The grid uses the span count for the current orientation; mHelper's adapter is preferred
     * when it exists, with mAdapter as the fallback.
     */
    private fun initRecyclerView() {
        mCurrentSpanCount = resolveSpanCountByOrientation()
        val layoutManager = GridLayoutManager(
            requireContext(),
            mCurrentSpanCount,
            GridLayoutManager.VERTICAL,
            false
        )
        mBinding.fragmentHallNewHotRecyclerView.layoutManager = layoutManager
        bindListAdapter(mBinding.fragmentHallNewHotRecyclerView, mAdapter)
        val listAdapter = mHelper?.adapter ?: mAdapter
        if (mTabType == TAB_TYPE_FEATURED) {
            initFeaturedSectionAdapter()
            val sectionAdapter = mFeaturedSectionAdapter
            if (sectionAdapter != null) {
                // The list starts alone; updateFeaturedSectionVisibility adds the strip once
                // topics arrive.
                mConcatAdapter = ConcatAdapter(listAdapter)
                mFeaturedSectionAttached = false
                mBinding.fragmentHallNewHotRecyclerView.adapter = mConcatAdapter
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // The strip's itemCount is read on every call, so the lookup follows the
                        // strip as it is added or removed.
                        return resolveSpanSize(position, sectionAdapter.itemCount)
                    }
                }
            } else {
                mBinding.fragmentHallNewHotRecyclerView.adapter = listAdapter
                layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return resolveSpanSize(position)
                    }
                }
            }
        } else {
            mBinding.fragmentHallNewHotRecyclerView.adapter = listAdapter
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return resolveSpanSize(position)
                }
            }
        }
        val itemAnimator = mBinding.fragmentHallNewHotRecyclerView.itemAnimator
        if (itemAnimator != null) {
            // With zero change duration, notifyItemChanged (for example after a like) rebinds the
            // row without a cross-fade.
            itemAnimator.changeDuration = 0
        }
        mBinding.fragmentHallNewHotRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val curLayoutManager = recyclerView.layoutManager
                if (curLayoutManager is GridLayoutManager) {
                    val firstVisibleItemPosition =
                        curLayoutManager.findFirstVisibleItemPosition()
                    val lastVisibleItemPosition = curLayoutManager.findLastVisibleItemPosition()
                    // A range whose first position is past its last is ignored.
                    if (firstVisibleItemPosition > lastVisibleItemPosition) return
                    mFirstVisiblePosition = firstVisibleItemPosition
                    mLastVisiblePosition = lastVisibleItemPosition
                    // Every position in the visible range is added; for example, settling with
                    // rows 4 to 9 visible adds six positions.
                    for (i in mFirstVisiblePosition..mLastVisiblePosition) {
                        curExposureSet.add(i)
                    }
                }
            }
        })
    }
    /**
     * The default argument is read at call time, so it reflects the current configuration.
     */
    private fun resolveSpanCountByOrientation(orientation: Int = resources.configuration.orientation): Int {
        return SpanCountCalculator.adjustSpanCount(
            requireContext(),
            TemplateConfig.getInstance().spanCount,
            orientation
        )
    }

    /**
     * Example with the strip attached (one item), 3 spans and a non-empty footer: position 0 gets
     * 3, and position 10 gives listPosition 9, which is the last of 10 items and gets 3. Position
     * 5 gets 1. Without footer items, every list row gets 1.
     */
    private fun resolveSpanSize(position: Int, featuredSectionCount: Int = 0): Int {
        if (mFeaturedSectionAttached && position < featuredSectionCount) {
            return mCurrentSpanCount
        }
        val listAdapter = mHelper?.adapter ?: return 1
        val listPosition = if (mFeaturedSectionAttached) position - featuredSectionCount else position
        val listItemCount = listAdapter.itemCount
        if (listPosition !in 0 until listItemCount) return 1
        if (mFooterAdapter.items.isEmpty()) return 1
        return if (listPosition == listItemCount - 1) mCurrentSpanCount else 1
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateRecyclerSpanCount(newConfig.orientation)
    }

    private fun updateRecyclerSpanCount(orientation: Int = resources.configuration.orientation) {
        // Only tablets re-span on rotation, and only while the view exists.
        if (!TemplateConfig.getInstance().isTablet) return
        if (view == null) return

        val targetSpanCount = resolveSpanCountByOrientation(orientation)
        if (targetSpanCount == mCurrentSpanCount) return

        // Stored before the layout manager is touched, so resolveSpanSize returns the new width
        // once the cache is cleared.
        mCurrentSpanCount = targetSpanCount

        val layoutManager =
            mBinding.fragmentHallNewHotRecyclerView.layoutManager as? GridLayoutManager ?: return
        // The existing layout manager is changed in place, and its span cache is cleared so rows
        // are measured again with the new count.
        layoutManager.spanCount = targetSpanCount
        layoutManager.spanSizeLookup?.invalidateSpanIndexCache()
    }

    /**
     * Logs the tab and business type, then sends the exposure event.
     */
    override fun changeTabEventTD() {
        if (mContext == null) return
        DebugLog.logError(
            "Pixel",
            "tabType = $mTabType  businessType = $mBusinessType"
        )
        eventTDTask()
    }

    /**
     * Clears exposures and scrolls to the top; autoRefresh then runs the refresh hook bound in
     * initView, which calls refreshData(isRefresh = true).
     */
    override fun changeTabRefreshData() {
        if (mContext == null) return
        curExposureSet.clear()
        mBinding.fragmentHallNewHotRecyclerView.scrollToPosition(0)
        mBinding.fragmentNewHotRefreshLayout.autoRefresh()
    }

    private fun observeMineInteractionState() {
        // Collection is tied to the view lifecycle scope and ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            MineInteractionRepository.events().collect { event ->
                if (event.version <= 0L || event.version == mLastMineInteractionVersion) {
                    return@collect
                }
                // The version is recorded before the type filter, so events other than likes also
                // advance it.
                mLastMineInteractionVersion = event.version
                if (event.type != MineInteractionRepository.InteractionType.LIKE) return@collect
                val momentId = event.momentId ?: return@collect
                applyLikeStateFromInteraction(momentId, event.liked)
            }
        }
    }

    /**
     * Applies a like from elsewhere to the matching item: with hasLike false and likeCount 4,
     * liked = true gives 5. An unlike never drops below 0. If the item already has that state,
     * nothing changes, so the same like is never counted twice.
     */
    private fun applyLikeStateFromInteraction(momentId: String, liked: Boolean) {
        val index = mAdapter.items.indexOfFirst { it.momentId == momentId }
        if (index !in mAdapter.items.indices) return
        val item = mAdapter.items[index]
        if (item.hasLike == liked) return
        item.hasLike = liked
        if (liked) {
            item.likeCount += 1
        } else {
            item.likeCount = maxOf(item.likeCount - 1, 0)
        }
        mAdapter.notifyItemChanged(index)
    }

    private fun onItemChildClick(
        adapter: MomentListAdapter,
        view: View,
        position: Int
    ) {
        // Positions outside the list are ignored.
        val item = adapter.items.getOrNull(position) ?: return
        val tabName = resolveTabName()
        val businessType = resolveBusinessType(item)
        when (view.id) {
            R.id.adapterNewHotIcon,
            R.id.adapterNewHotAuthor -> {
                logHallClick("profilephoto", tabName, businessType)
                // Taps on your own avatar are logged but do not open a profile.
                if (PixelSpfConfig.getInstance().userId2 != item.userId) {
                    loginListener(item.userId)
                }
            }

            R.id.flLike -> loginLikedListener(item, position, tabName, businessType)
            R.id.adapterNewHotParentLayout -> {
                // Recorded before the id and network checks, so updateData targets this card even
                // when navigation stops.
                hallProductPosition = position
                logHallClick("works", tabName, businessType, item.momentId.orEmpty())
                val momentId = item.momentId
                if (momentId.isNullOrEmpty()) return
                // Without network access, a toast is shown in place of opening details.
                if (!NetworkUtils.hasInternetCapability()) {
                    showToast(getString(R.string.public_network_error), true)
                    return
                }
                val context = mContext ?: return
                startActivity(WorkDetailsActivity.createIntent(context, momentId, 2))
            }
        }
    }

    /**
     * Patches the card last opened from the grid, using hallProductPosition.
     */
    fun updateData(isRefresh: Boolean, isLike: Boolean) {
        mAdapter.updateItem(hallProductPosition, isRefresh, isLike)
    }

    private fun loginListener(userId: String?) {
        // Passes the fragment's business type, or an empty string when it has none.
        executeAfterLogin(mBusinessType ?: "") {
            mContext?.let {
                isAllowRefresh = true
                userId?.let { id -> ProfileActivity.start(it, id) }
            }
        }
    }

    private fun loginLikedListener(
        item: BeanMomentListItem,
        position: Int,
        tabName: String,
        businessType: String
    ) {
        // The like click is logged inside the callback, after the like has been committed.
        executeAfterLogin(businessType) {
            commitLikeAction(item, position, businessType)
            logHallClick("like", tabName, businessType, item.momentId.orEmpty())
        }
    }

    /**
     * Any tab other than featured or hot reports as new.
     */
    private fun resolveTabName(): String {
        return when (mTabType) {
            TAB_TYPE_FEATURED -> TAB_TYPE_FEATURED
            TAB_TYPE_HOT -> TAB_TYPE_HOT
            else -> TAB_TYPE_NEW
        }
    }

    private fun resolveBusinessType(item: BeanMomentListItem): String {
        // The item's own type comes first, then the fragment's, then the default.
        return item.businessType ?: mBusinessType ?: DEFAULT_BUSINESS_TYPE
    }

    private fun closeZoomDialog(viewLocation: IntArray) {
        // Closes at the card's window x, with 96 subtracted from its y.
        dialogZoomImg.closeToPoint(
            viewLocation.getOrElse(0) { 0 }.toFloat(),
            viewLocation.getOrElse(1) { 0 }.toFloat() - 96
        )
    }

    private fun showZoomDialog(
        viewLocation: IntArray,
        position: Int,
        imageIndex: Int,
        uuid: String
    ) {
        // The dialog receives the whole thumbnail list, starting at imageIndex.
        dialogZoomImg.setImageList(curUrlList, imageIndex)
        dialogZoomImg.showWithImage(
            viewLocation.getOrElse(0) { 0 }.toFloat(),
            viewLocation.getOrElse(1) { 0 }.toFloat() - 96,
            position, uuid
        )
    }

    /**
     * Unlike changeTabRefreshData, calls refreshData directly instead of going through
     * autoRefresh.
     */
    fun refreshFromExternal() {
        if (mContext == null) return
        curExposureSet.clear()
        mBinding.fragmentHallNewHotRecyclerView.scrollToPosition(0)
        refreshData(isRefresh = true)
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHallNewHotBinding =
        FragmentHallNewHotBinding.inflate(inflater, container, false)

    companion object {
        // Argument keys and tab values read by mTabType and mBusinessType.
        const val SHOW_HOT = "showHot"
        const val SHOW_PIXEL = "ShowPixel"
        const val TAB_TYPE = "TAB_TYPE"
        const val BUSINESS_TYPE = "BUSINESS_TYPE"
        const val TAB_TYPE_NEW = "new"
        const val TAB_TYPE_HOT = "hot"
        const val TAB_TYPE_FEATURED = "featured"
        private const val DEFAULT_BUSINESS_TYPE = "velravia"
        //按 showHot / showPixel 标志创建 fragment
        fun createWithFlags(showHot: Boolean = true, showPixel: Boolean = true): HallNewHotFragment {
            return HallNewHotFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(SHOW_HOT, showHot)
                    putBoolean(SHOW_PIXEL, showPixel)
                }
            }
        }

        // A null businessType leaves its key out, so mBusinessType resolves to null.
        fun createForTab(tabType: String, businessType: String? = null): HallNewHotFragment {
            return HallNewHotFragment().apply {
                arguments = Bundle().apply {
                    putString(TAB_TYPE, tabType)
                    businessType?.let { putString(BUSINESS_TYPE, it) }
                }
            }
        }
    }
}
