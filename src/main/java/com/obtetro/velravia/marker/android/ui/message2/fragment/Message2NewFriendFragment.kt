/*
 * Shows a refreshable, pageable list of new friends and lets the user open a profile or follow and
 * unfollow from each row. initView sets up the list, the empty view and the refresh and load-more
 * callbacks, and initData registers the observers and then starts the first refresh. List data
 * comes from Message2ViewModel and goes to the adapter, which also drives the empty and load-more
 * state. Follow actions go through RelationshipFollowViewModel tagged with a source string, and
 * successful results for that tag are passed back to Message2ViewModel as follow-status updates.
 * Both view models are scoped to the activity, so other screens in it share their state.
 */
package com.obtetro.velravia.marker.android.ui.message2.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.base.AbsListFragment
import com.obtetro.velravia.marker.android.bean.message2.Message2NewFriendItem
import com.obtetro.velravia.marker.android.databinding.FragmentMessage2ListBinding
import com.obtetro.velravia.marker.android.dialog.DialogCancelFollowConfirm
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.android.ui.message2.adapter.Message2NewFriendAdapter
import com.obtetro.velravia.marker.android.ui.message2.vm.Message2ViewModel
import com.obtetro.velravia.marker.android.ui.mine.vm.RelationshipFollowViewModel
import com.obtetro.velravia.marker.android.ui.profile.activity.ProfileActivity
import com.obtetro.velravia.marker.android.view.RetryView
import kotlin.LazyThreadSafetyMode

class Message2NewFriendFragment : AbsListFragment<FragmentMessage2ListBinding>() {

    /**
     * Unsynchronized lazy, so the first access must happen on the main thread, as it does from the
     * lifecycle callbacks here.
     */
    private val mMessage2ViewModel: Message2ViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(Message2ViewModel::class.java)
    }
    private val mRelationshipFollowViewModel: RelationshipFollowViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(RelationshipFollowViewModel::class.java)
    }
    private val mMessage2NewFriendAdapter by lazy {
        // The adapter receives function references: one for a row tap and one for the follow
        // button.
        Message2NewFriendAdapter(::onNewFriendItemClick, ::onFollowButtonClick)
    }

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMessage2ListBinding {
        return FragmentMessage2ListBinding.inflate(inflater, container, false)
    }

    override fun onClick(view: View?) {
    }

    override fun initData() {
        // A null list becomes an empty one, which shows the empty view. Copying gives the adapter
        // a fresh list instance on every emission.
        mMessage2ViewModel.liveDataNewFriendList.observe(viewLifecycleOwner) { userList ->
            val newFriendList = userList.orEmpty().toMutableList()
            mMessage2NewFriendAdapter.submitList(newFriendList)
            updateListEmptyState(
                mBinding.rvMessage2List,
                mBinding.flMessage2Retry,
                newFriendList.isEmpty()
            )
            // Stops the refresh or load-more spinner before the footer state is updated.
            finishRefreshOrLoadMore(mBinding.srlMessage2ListRefresh)
            // Load-more stays off while the list is empty, even if the base class's mHasMore flag
            // is true.
            updateLoadMoreState(
                mBinding.srlMessage2ListRefresh,
                mHasMore,
                newFriendList.isNotEmpty()
            )
        }
        // A null hasMore counts as no more pages.
        mMessage2ViewModel.liveDataNewFriendHasMore.observe(viewLifecycleOwner) { hasMore ->
            updateLoadMoreState(
                mBinding.srlMessage2ListRefresh,
                hasMore == true,
                mMessage2NewFriendAdapter.items.isNotEmpty()
            )
        }
        // The follow view model is activity-wide, so it can report actions started elsewhere. Only
        // results tagged "fan_and_attention" belong to this list.
        mRelationshipFollowViewModel.liveDataFollowAction.observe(viewLifecycleOwner) { result ->
            if (result.source != "fan_and_attention") {
                return@observe
            }
            if (result.success) {
                mMessage2ViewModel.updateNewFriendFollowStatus(
                    targetUserId = result.targetUserId,
                    followStatus = result.followStatus
                )
            } else {
                val failMessage = result.message
                if (!failMessage.isNullOrBlank()) {
                    // A blank or null failure message shows no toast.
                    showToast(failMessage, true)
                }
            }
        }
        // Runs only after all observers are registered.
        mBinding.srlMessage2ListRefresh.autoRefresh()
    }

    override fun initView() {
        mBinding.rvMessage2List.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        bindListAdapter(
            mBinding.rvMessage2List,
            mMessage2NewFriendAdapter
        )
        initRetryView(
            mBinding.flMessage2Retry,
            getString(R.string.message2_new_friend_empty),
            R.mipmap.empty_template,
            RetryView.RetryType.Empty
        )
        bindRefreshAndLoadMore(
            mBinding.srlMessage2ListRefresh,
            ::refreshData,
            ::loadMoreData
        )
    }

    private fun refreshData() {
        refreshList(mBinding.srlMessage2ListRefresh) {
            mMessage2ViewModel.refreshNewFriendList()
        }
    }

    private fun loadMoreData() {
        loadMoreList {
            mMessage2ViewModel.loadMoreNewFriendList()
        }
    }

    private fun onNewFriendItemClick(item: Message2NewFriendItem) {
        ProfileActivity.launch(requireContext(), item.userId)
    }

    private fun onFollowButtonClick(item: Message2NewFriendItem) {
        // A hidden follow control ignores taps.
        if (!item.followStatus.isVisible) {
            return
        }
        // Following asks for confirmation before unfollowing; canFollow starts a follow; any other
        // status does nothing.
        if (item.followStatus.isFollowing()) {
            // Unfollowing asks for confirmation first
            DialogCancelFollowConfirm.show(childFragmentManager) {
                // This source string must match the one checked in the follow-result observer, or
                // the list never updates.
                mRelationshipFollowViewModel.cancelFollow(
                    targetUserId = item.userId,
                    source = "fan_and_attention"
                )
            }
        } else if (item.followStatus.canFollow()) {
            mRelationshipFollowViewModel.follow(
                targetUserId = item.userId,
                source = "fan_and_attention"
            )
        }
    }

    companion object {
        fun newInstance(): Message2NewFriendFragment {
            return Message2NewFriendFragment()
        }
    }
}
