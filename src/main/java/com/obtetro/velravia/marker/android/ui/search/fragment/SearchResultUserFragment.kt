/*
 * Shows the user tab of search results in a pull-to-refresh list and lets the user open a profile
 * or follow or unfollow someone from each row. Refresh and load-more requests go to
 * SearchViewModel, and its LiveData results flow back into the adapter, the empty view and the
 * analytics reports. Follow taps go through a login check to RelationshipFollowViewModel, whose
 * result is matched back to a row by source and position. initView must run before initData,
 * because the observers and the automatic refresh rely on the adapter and listeners set up there.
 */
package com.obtetro.velravia.marker.android.ui.search.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.FollowStatus
import app.pixel.PixelSpfConfig
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.bean.search.BeanSearchUserInfo
import com.obtetro.velravia.marker.android.databinding.FragmentSearchResultRecyclerBinding
import com.obtetro.velravia.marker.android.dialog.DialogCancelFollowConfirm
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.ui.mine.vm.RelationshipFollowViewModel
import com.obtetro.velravia.marker.android.ui.profile.activity.ProfileActivity
import com.obtetro.velravia.marker.android.ui.search.activity.SearchResultActivity
import com.obtetro.velravia.marker.android.ui.search.adapter.AdapterSearchUserResult
import com.obtetro.velravia.marker.android.ui.search.tools.SearchAnalytics
import com.obtetro.velravia.marker.android.ui.search.vm.SearchViewModel
import com.obtetro.velravia.marker.android.view.RetryView

/**
 * 搜索结果-用户列表Fragment
 */
class SearchResultUserFragment : BaseSearchFragment<FragmentSearchResultRecyclerBinding>() {

    companion object {
        /**
         * The three values go into the arguments bundle under these exact keys, so any code that
         * reads them back must use the same strings.
         */
        fun newInstance(keyword: String, seId: String, srId: String): SearchResultUserFragment {
            return SearchResultUserFragment().apply {
                arguments = Bundle().apply {
                    putString("SEARCH_KEYWORD", keyword)
                    putString("KEY_SE_ID", seId)
                    putString("KEY_SR_ID", srId)
                }
            }
        }
    }

    /**
     * Both view models are scoped to this fragment, so each results tab keeps its own search and
     * follow state.
     */
    private val mSearchViewModel by viewModels<SearchViewModel>()
    private val mRelationshipFollowViewModel by viewModels<RelationshipFollowViewModel>()
    /**
     * The adapter is created once, with an empty list, and then reused across refreshes.
     */
    private val mAdapter by lazy { AdapterSearchUserResult(ArrayList()) }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSearchResultRecyclerBinding {
        return FragmentSearchResultRecyclerBinding.inflate(inflater, container, false)
    }

    override fun needLazyLoad(): Boolean = false

    override fun initView() {
        mBinding.rvSearchResult.layoutManager = LinearLayoutManager(requireContext())
        bindListAdapter(mBinding.rvSearchResult, mAdapter)
        initRetryView(
            mBinding.flSearchResultRetry,
            getString(R.string.search_empty_tip),
            R.drawable.ic_empty_search,
            RetryView.RetryType.Empty
        )
        bindHideKeyboardOnListScroll(mBinding.rvSearchResult)

        // getOrNull ignores a stale position, for example a tap that lands while the list is being
        // replaced, instead of throwing.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.items.getOrNull(position) ?: return@setOnItemClickListener
            ProfileActivity.start(requireContext(), item.userId)
            SearchAnalytics.reportSearchResult(
                mSeID,
                mSrID,
                mKeyword,
                "user",
                position,
                item.userId
            )
        }
        // When the status is already following, a confirmation dialog is shown before unfollowing;
        // otherwise the follow is sent only if canFollow allows it. The "search" tag and row
        // position go with each request so that the result observer can update the same row.
        mAdapter.addOnItemChildClickListener(R.id.tvSearchUserFollow) { _, view, position ->
            // 根据点击位置，获取对应的关注用户实体类
            val item = mAdapter.items.getOrNull(position) ?: return@addOnItemChildClickListener
            val followStatus = item.resolveFollowStatus()
            if (!followStatus.isVisible) return@addOnItemChildClickListener
            executeAfterLogin {
                if (followStatus.isFollowing()) {
                    showCancelAttentionConfirmDialog {
                        mRelationshipFollowViewModel.cancelFollow(item.userId, "search", position)
                    }
                } else if (followStatus.canFollow()) {
                    mRelationshipFollowViewModel.follow(item.userId, "search", position)
                }
            }
        }
        bindRefreshAndLoadMore(
            mBinding.srlSearchResultRefresh,
            { refreshData() },
            { loadMoreData() }
        )
    }

    override fun initData() {
        // A null result is treated as an empty list, so the empty view shows and the refresh
        // spinner still stops.
        mSearchViewModel.liveDataSearchUserRefresh.observe(viewLifecycleOwner) { list ->
            val safeList = list ?: arrayListOf()
            mAdapter.submitList(safeList)
            updateListEmptyState(mBinding.rvSearchResult, mBinding.flSearchResultRetry, safeList.isEmpty())
            finishRefreshOrLoadMore(mBinding.srlSearchResultRefresh)
            SearchAnalytics.reportResultTabShown(
                mSeID,
                mSrID,
                mKeyword,
                "user",
                safeList.isNotEmpty(),
                safeList.size
            )
        }
        // The load-more spinner is stopped even when nothing new came back; the reported count is
        // the total after appending, so 20 rows plus 10 new ones reports 30.
        mSearchViewModel.liveDataSearchUserLoadMore.observe(viewLifecycleOwner) { list ->
            val safeList = list ?: arrayListOf()
            if (safeList.isNotEmpty()) {
                mAdapter.addAll(safeList)
            }
            // 拿到数据后，关闭加载更多
            mBinding.srlSearchResultRefresh.finishLoadMore()
            SearchAnalytics.reportSerpLoad(
                mSeID,
                mSrID,
                mKeyword,
                "user",
                "user_count",
                mAdapter.items.size
            )
        }
        // A null value counts as no more pages, and the third argument tells the layout whether
        // the list has any rows.
        mSearchViewModel.liveDataSearchUserHasMore.observe(viewLifecycleOwner) { hasMore ->
            updateLoadMoreState(mBinding.srlSearchResultRefresh, hasMore == true, mAdapter.items.isNotEmpty())
        }
        // Events from other screens, or events without a row position, are skipped; a failure only
        // shows its message if there is one, and the row is left unchanged.
        mRelationshipFollowViewModel.liveDataFollowAction.observe(viewLifecycleOwner) { action ->
            if (action.source != "search") return@observe
            val position = action.position ?: return@observe
            if (!action.success) {
                if (!action.message.isNullOrBlank()) showToast(action.message)
                return@observe
            }
            mAdapter.updateFollow(position, action.followStatus)
        }
        // 加载数据
        mBinding.srlSearchResultRefresh.autoRefresh()
    }

    override fun onClick(v: View?) {
    }

    private fun refreshData() {
        // resetAction puts the list into its loading state before the keyword search is sent
        // again.
        refreshList(
            mBinding.srlSearchResultRefresh,
            resetAction = {
                showListLoadingState(mBinding.rvSearchResult, mBinding.flSearchResultRetry)
            },
            request = {
                mSearchViewModel.refreshSearchUserByKeyword(mKeyword)
            }
        )
    }

    private fun loadMoreData() {
        loadMoreList {
            mSearchViewModel.loadMoreSearchUser()
        }
    }

    /**
     * Inside SearchResultActivity, the activity's login gate decides when the job runs. Under any
     * other host the job runs only if a user id is stored; otherwise the tap does nothing.
     */
    private fun executeAfterLogin(job: () -> Unit) {
        val activity = activity as? SearchResultActivity
        if (activity != null) {
            activity.executeWithLoginGate("8", "", job)
        } else if (PixelSpfConfig.getUserId2() != null) {
            job.invoke()
        }
    }

    private fun showCancelAttentionConfirmDialog(confirm: () -> Unit) {
        DialogCancelFollowConfirm.show(childFragmentManager, confirm)
    }

    /**
     * When followed is non-null it takes precedence over hasAttention. The last argument marks the
     * row as the current user's own account.
     */
    private fun BeanSearchUserInfo.resolveFollowStatus(): FollowStatus {
        return FollowStatus.resolve(
            followStatus,
            followed ?: hasAttention,
            userId == PixelSpfConfig.getUserId2()
        )
    }
}
