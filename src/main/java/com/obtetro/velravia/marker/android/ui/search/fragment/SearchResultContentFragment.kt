/*
 * Shows the moment tab of search results as a grid list with pull-to-refresh and load-more, fed by
 * three live data streams from SearchViewModel: the refresh page, the load-more page and a
 * has-more flag. Callbacks bound in initView ask the view model for data, and the observers in
 * initData put the results into MomentListAdapter, switch the empty retry view, end the refresh
 * animation and report analytics. Taps on the avatar, author, like button and card all go through
 * one handler; profile and like actions first pass a login gate. Like results return through
 * MomentLikeViewModel and update one row, and on tablets the grid span follows the orientation.
 */
package com.obtetro.velravia.marker.android.ui.search.fragment

import android.os.Bundle
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.pixel.PixelSpfConfig
import app.screen.TemplateConfig
import com.base.module.tools.model_base.tools.NetworkUtils
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentListItem
import com.obtetro.velravia.marker.android.databinding.FragmentSearchResultRecyclerBinding
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.ui.moment.adapter.MomentListAdapter
import com.obtetro.velravia.marker.android.ui.profile.activity.ProfileActivity
import com.obtetro.velravia.marker.android.ui.relatedwork.vm.MomentLikeViewModel
import com.obtetro.velravia.marker.android.ui.search.activity.SearchResultActivity
import com.obtetro.velravia.marker.android.ui.search.tools.SearchAnalytics
import com.obtetro.velravia.marker.android.ui.search.vm.SearchViewModel
import com.obtetro.velravia.marker.android.ui.workdetails.activity.WorkDetailsActivity
import com.obtetro.velravia.marker.android.view.RetryView

/**
 * 搜索结果-内容 Fragment。
 */
class SearchResultContentFragment :
    BaseSearchFragment<FragmentSearchResultRecyclerBinding>() {

    companion object {
        /**
         * Packs the keyword and the two search ids into the fragment arguments under fixed string
         * keys, so they survive re-creation of the fragment by the system.
         */
        fun newInstance(keyword: String, seId: String, srId: String) =
            SearchResultContentFragment().apply {
                arguments = Bundle().apply {
                    putString("SEARCH_KEYWORD", keyword)
                    putString("KEY_SE_ID", seId)
                    putString("KEY_SR_ID", srId)
                }
            }
    }

    /**
     * Created lazily because requireContext() throws before the fragment is attached; it starts
     * with an empty list and shows the business type label on each item.
     */
    private val mAdapterLazy: Lazy<MomentListAdapter> = lazy {
        MomentListAdapter(requireContext(), ArrayList()).apply {
            showBusinessTypeLabel = true
        }
    }

    /**
     * viewModels() scopes this view model to the fragment, so each tab instance keeps its own
     * search paging state.
     */
    private val mViewModelSearchLazy: Lazy<SearchViewModel> = viewModels()

    private val mMomentLikeViewModelLazy: Lazy<MomentLikeViewModel> = viewModels()

    private fun getMAdapter(): MomentListAdapter = mAdapterLazy.value

    private fun getMViewModelSearch(): SearchViewModel = mViewModelSearchLazy.value

    private fun getMMomentLikeViewModel(): MomentLikeViewModel = mMomentLikeViewModelLazy.value

    private fun resolveBusinessType(item: BeanMomentListItem): String {
        // Items without a business type fall back to "velravia".
        return item.businessType ?: "velravia"
    }

    /**
     * Inside SearchResultActivity, the activity's login gate decides whether onSuccess runs. With
     * any other host the action runs only when a user id is stored; with none, the tap silently
     * does nothing.
     */
    private fun executeAfterLogin(businessType: String, onSuccess: () -> Unit) {
        val activity = activity as? SearchResultActivity
        if (activity != null) {
            activity.executeWithLoginGate("8", businessType, onSuccess)
        } else if (PixelSpfConfig.instance.userId2 != null) {
            onSuccess()
        }
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSearchResultRecyclerBinding {
        return FragmentSearchResultRecyclerBinding.inflate(inflater, container, false)
    }

    override fun needLazyLoad(): Boolean {
        return false
    }

    override fun initView() {
        // Sets the starting span count from TemplateConfig; updateMainRecyclerSpanCount at the end
        // of initView may then change it on tablets.
        mBinding.rvSearchResult.layoutManager =
            GridLayoutManager(requireContext(), TemplateConfig.instance.spanCount)
        bindListAdapter(mBinding.rvSearchResult, getMAdapter())
        initRetryView(
            mBinding.flSearchResultRetry,
            getString(R.string.search_empty_tip),
            R.drawable.ic_empty_search,
            RetryView.RetryType.Empty
        )
        bindHideKeyboardOnListScroll(mBinding.rvSearchResult)

        // These four ids go to one handler that branches on view.id, so a new clickable child must
        // be registered here and also handled in onAdapterChildClick.
        getMAdapter().addOnItemChildClickListener(R.id.adapterNewHotIcon) { _, view, position ->
            onAdapterChildClick(view, position)
        }
        getMAdapter().addOnItemChildClickListener(R.id.adapterNewHotAuthor) { _, view, position ->
            onAdapterChildClick(view, position)
        }
        getMAdapter().addOnItemChildClickListener(R.id.flLike) { _, view, position ->
            onAdapterChildClick(view, position)
        }
        getMAdapter().addOnItemChildClickListener(R.id.adapterNewHotParentLayout) { _, view, position ->
            onAdapterChildClick(view, position)
        }

        bindRefreshAndLoadMore(
            mBinding.srlSearchResultRefresh,
            { refreshData() },
            { loadMoreData() }
        )
        // Has to run after the layout manager is set, because it casts that manager and returns
        // without changes if it is not a GridLayoutManager.
        updateMainRecyclerSpanCount()
    }

    override fun initData() {
        // A refresh replaces the whole list, and a null result counts as empty, which shows the
        // empty retry view. The report then says, for example, true and 20 for a first page of 20
        // moments.
        getMViewModelSearch().liveDataSearchContentRefresh.observe(viewLifecycleOwner) { list ->
            val safeList = list ?: arrayListOf()
            getMAdapter().submitList(safeList)
            updateListEmptyState(
                mBinding.rvSearchResult,
                mBinding.flSearchResultRetry,
                safeList.isEmpty()
            )
            finishRefreshOrLoadMore(mBinding.srlSearchResultRefresh)
            SearchAnalytics.reportResultTabShown(
                mSeID,
                mSrID,
                mKeyword,
                "moment",
                safeList.isNotEmpty(),
                safeList.size
            )
        }

        // Appends only non-empty pages, but always ends the load-more spinner; the reported count
        // is the adapter total after appending, for example 20 plus 10 gives 30.
        getMViewModelSearch().liveDataSearchContentLoadMore.observe(viewLifecycleOwner) { list ->
            val safeList = list ?: arrayListOf()
            if (safeList.isNotEmpty()) {
                getMAdapter().addAll(safeList)
            }
            mBinding.srlSearchResultRefresh.finishLoadMore()
            SearchAnalytics.reportSerpLoad(
                mSeID,
                mSrID,
                mKeyword,
                "moment",
                "moment_count",
                getMAdapter().items.size
            )
        }

        // A null flag counts as no more pages; the current item count is passed along together
        // with it.
        getMViewModelSearch().liveDataSearchContentHasMore.observe(viewLifecycleOwner) { hasMore ->
            updateLoadMoreState(
                mBinding.srlSearchResultRefresh,
                hasMore == true,
                getMAdapter().items.isNotEmpty(),
                mBinding.rvSearchResult
            )
        }
        // Each like result carries a position and a state, so only that row is updated instead of
        // the whole list.
        getMMomentLikeViewModel().mLikeStateLiveData.observe(viewLifecycleOwner) { (position, like) ->
            getMAdapter().updateItem(position, like)
        }
        getMMomentLikeViewModel().mLikeToastLiveData.observe(viewLifecycleOwner) { message ->
            showToast(message)
        }

        // Starts the first refresh through the callback bound in initView; it comes last so that
        // every observer is in place before any result arrives.
        mBinding.srlSearchResultRefresh.autoRefresh()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Passes the new orientation explicitly instead of relying on the default argument.
        updateMainRecyclerSpanCount(newConfig.orientation)
    }

    private fun updateMainRecyclerSpanCount(
        orientation: Int = resources.configuration.orientation
    ) {
        // On phones the span count from TemplateConfig is kept; tablets use 4 columns in landscape
        // and 3 otherwise.
        if (!TemplateConfig.instance.isTablet()) return
        val targetSpanCount = if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            4
        } else {
            3
        }
        val layoutManager = mBinding.rvSearchResult.layoutManager as? GridLayoutManager ?: return
        // Leaves the layout manager untouched when the span count already matches.
        if (layoutManager.spanCount == targetSpanCount) return
        layoutManager.spanCount = targetSpanCount
    }

    override fun onClick(v: View?) {}

    private fun refreshData() {
        // The first lambda shows the loading state and the second asks the view model for the
        // first page for mKeyword.
        refreshList(mBinding.srlSearchResultRefresh, mBinding.rvSearchResult, {
            showListLoadingState(
                mBinding.rvSearchResult,
                mBinding.flSearchResultRetry
            )
        }) {
            getMViewModelSearch().refreshSearchContentByKeyword(mKeyword)
        }
    }

    private fun loadMoreData() {
        // Passes no keyword, so the next page depends on state the view model holds from the last
        // refresh.
        loadMoreList {
            getMViewModelSearch().loadMoreSearchContent()
        }
    }

    private fun onAdapterChildClick(view: View, position: Int) {
        // A position that no longer matches the list, for example after a refresh, ends the click
        // here.
        val item = getMAdapter().items.getOrNull(position) ?: return
        when (view.id) {
            R.id.adapterNewHotIcon,
            R.id.adapterNewHotAuthor -> {
                // Tapping your own avatar or name does nothing; only other users' profiles open.
                if (PixelSpfConfig.instance.userId2 != item.userId) {
                    executeAfterLogin(resolveBusinessType(item)) {
                        ProfileActivity.start(requireContext(), item.userId)
                    }
                }
            }

            R.id.flLike -> {
                executeAfterLogin(resolveBusinessType(item)) {
                    commitLikeAction(item, position)
                }
            }

            R.id.adapterNewHotParentLayout -> {
                val momentId = item.momentId
                // A card without a moment id cannot open, and with no network an error toast is
                // shown instead. The analytics report is sent only after the details screen is
                // opened.
                if (momentId.isNullOrEmpty()) return
                if (!NetworkUtils.hasInternetCapability()) {
                    showToast(getString(R.string.public_network_error), true)
                    return
                }
                WorkDetailsActivity.openWorkDetails(
                    requireContext(),
                    momentId,
                    2
                )
                SearchAnalytics.reportSearchResult(
                    mSeID,
                    mSrID,
                    mKeyword,
                    "moment",
                    position,
                    momentId
                )
            }
        }
    }

    /**
     * Without a moment id no request is sent. hasLike decides between cancel and like, and the
     * position is passed so that the result in mLikeStateLiveData updates the same row.
     */
    private fun commitLikeAction(item: BeanMomentListItem, position: Int) {
        val articleId = item.momentId ?: return
        val businessType = resolveBusinessType(item)
        if (item.hasLike) {
            getMMomentLikeViewModel().cancelLikeMoment(
                item.productId,
                articleId,
                businessType,
                position,
                item.userId
            )
        } else {
            getMMomentLikeViewModel().likeMoment(
                item.productId,
                articleId,
                businessType,
                position,
                item.userId
            )
        }
    }
}
