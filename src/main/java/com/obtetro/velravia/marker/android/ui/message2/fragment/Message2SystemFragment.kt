/*
 * Shows the system-channel message list in a pull-to-refresh RecyclerView, backed by a view model
 * shared with the host activity. Refresh and load-more gestures call into the view model, which
 * publishes the list and a has-more flag through LiveData. The observers in initData push the list
 * into the adapter, switch between list and empty view, and update the layout's load-more state.
 * Item clicks are passed to Message2ItemActionHandler together with the fragment's root view.
 */
package com.obtetro.velravia.marker.android.ui.message2.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.base.AbsListFragment
import com.obtetro.velravia.marker.android.databinding.FragmentMessage2ListBinding
import com.obtetro.velravia.marker.android.ui.message2.adapter.Message2SystemAdapter
import com.obtetro.velravia.marker.android.ui.message2.vm.Message2ViewModel
import com.obtetro.velravia.marker.android.view.RetryView
import handler.Message2ItemActionHandler

class Message2SystemFragment : AbsListFragment<FragmentMessage2ListBinding>() {

    companion object {
        fun create(): Message2SystemFragment = Message2SystemFragment()
    }

    /**
     * Scoped to the activity rather than the fragment, so other fragments of the same activity get
     * the same Message2ViewModel and its data.
     */
    private val mMessage2ViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(Message2ViewModel::class.java)
    }

    private val mMessage2SystemAdapter by lazy {
        Message2SystemAdapter({
            Message2ItemActionHandler.onItemClick(requireContext(), it, mBinding.root)
        })
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMessage2ListBinding {
        return FragmentMessage2ListBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        mMessage2ViewModel.liveDataSystemList.observe(viewLifecycleOwner) {
            // A null emission is treated as an empty list, so the adapter is cleared and the empty
            // view is shown instead of old rows staying visible.
            val data = it?.toMutableList() ?: mutableListOf()
            mMessage2SystemAdapter.submitList(data)
            updateListEmptyState(mBinding.rvMessage2List, mBinding.flMessage2Retry, data.isEmpty())
            finishRefreshOrLoadMore(mBinding.srlMessage2ListRefresh)
            // Uses the base class's mHasMore here, while the has-more observer below passes the
            // LiveData value itself.
            updateLoadMoreState(mBinding.srlMessage2ListRefresh, mHasMore, data.isNotEmpty())
        }

        mMessage2ViewModel.liveDataSystemHasMore.observe(viewLifecycleOwner) {
            // `it == true` turns a null flag into false, and load-more also depends on whether the
            // adapter currently holds any items.
            updateLoadMoreState(mBinding.srlMessage2ListRefresh, it == true, mMessage2SystemAdapter.items.isNotEmpty())
        }

        // Starts a refresh once both observers are registered, so the first page is requested
        // without user action.
        mBinding.srlMessage2ListRefresh.autoRefresh()
    }

    override fun initView() {
        mBinding.rvMessage2List.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        bindListAdapter(mBinding.rvMessage2List, mMessage2SystemAdapter)
        // Configures the empty state with the system-empty text and image, shown in place of the
        // list when the data is empty.
        initRetryView(mBinding.flMessage2Retry, getString(R.string.message2_system_empty), R.mipmap.empty_template, RetryView.RetryType.Empty)
        bindRefreshAndLoadMore(mBinding.srlMessage2ListRefresh, {
            refreshData()
        }, {
            loadMoreData()
        })
    }

    override fun onClick(v: View?) {}

    private fun refreshData() {
        refreshList(mBinding.srlMessage2ListRefresh) {
            mMessage2ViewModel.refreshSystemList()
        }
    }

    private fun loadMoreData() {
        loadMoreList {
            mMessage2ViewModel.loadMoreSystemList()
        }
    }
}
