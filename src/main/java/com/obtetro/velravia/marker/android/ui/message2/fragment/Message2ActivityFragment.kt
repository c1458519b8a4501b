/*
 * Shows the activity message list, using a ViewModel scoped to the host activity. initView picks
 * the layout manager and attaches the adapter, the empty-state retry view and the refresh and
 * load-more callbacks. initData then observes the list and has-more LiveData and starts an
 * automatic refresh, which reaches refreshData through the refresh binding. On tablets, an
 * orientation change resizes the grid in place.
 */
package com.obtetro.velravia.marker.android.ui.message2.fragment

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.screen.TemplateConfig
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.base.AbsListFragment
import com.obtetro.velravia.marker.android.databinding.FragmentMessage2ListBinding
import com.obtetro.velravia.marker.android.ui.message2.adapter.Message2ActivityAdapter
import com.obtetro.velravia.marker.android.ui.message2.vm.Message2ViewModel
import com.obtetro.velravia.marker.android.view.RetryView
import navigation.Message2Dispatcher

class Message2ActivityFragment : AbsListFragment<FragmentMessage2ListBinding>() {

    companion object {
        fun newInstance(): Message2ActivityFragment = Message2ActivityFragment()
    }

    /**
     * Scoping to requireActivity lets other fragments of the same activity share this instance;
     * first access needs the fragment attached.
     */
    private val mMessage2ViewModel: Message2ViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(Message2ViewModel::class.java)
    }
    private val mMessage2ActivityAdapter: Message2ActivityAdapter by lazy {
        // mBinding.root is read only when an item is tapped, so it refers to the view that exists
        // at that time.
        Message2ActivityAdapter { item -> Message2Dispatcher.handleActivityItemClick(requireActivity(), item, mBinding.root) }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentMessage2ListBinding.inflate(inflater, container, false)

    override fun initData() {
        mMessage2ViewModel.liveDataActivityList.observe(viewLifecycleOwner) {
            // A null emission becomes an empty list, and the copy hands submitList a fresh list
            // instance.
            val items = (it ?: mutableListOf()).toMutableList()
            mMessage2ActivityAdapter.submitList(items)
            updateListEmptyState(mBinding.rvMessage2List, mBinding.flMessage2Retry, items.isEmpty())
            finishRefreshOrLoadMore(mBinding.srlMessage2ListRefresh)
            // The has-more flag here comes from the base class's mHasMore, not from this emission.
            updateLoadMoreState(mBinding.srlMessage2ListRefresh, mHasMore, items.isNotEmpty())
        }
        mMessage2ViewModel.liveDataActivityHasMore.observe(viewLifecycleOwner) {
            // it == true turns a null flag into false; the adapter's current items decide whether
            // the list counts as non-empty.
            updateLoadMoreState(mBinding.srlMessage2ListRefresh, it == true, mMessage2ActivityAdapter.items.isNotEmpty())
        }
        // The auto refresh starts after both observers are registered, so the first results reach
        // the list.
        mBinding.srlMessage2ListRefresh.autoRefresh()
    }

    override fun initView() {
        // A tablet in landscape gets 3 columns and in portrait 2; phones get one vertical list.
        mBinding.rvMessage2List.layoutManager = if (TemplateConfig.isTablet()) {
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                GridLayoutManager(requireContext(), 3)
            } else {
                GridLayoutManager(requireContext(), 2)
            }
        } else {
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }
        bindListAdapter(mBinding.rvMessage2List, mMessage2ActivityAdapter)
        initRetryView(
            mBinding.flMessage2Retry,
            getString(R.string.message2_activity_empty),
            R.mipmap.empty_template,
            RetryView.RetryType.Empty
        )
        bindRefreshAndLoadMore(
            mBinding.srlMessage2ListRefresh,
            { refreshData() },
            { loadMoreData() }
        )
    }

    override fun onClick(view: View?) {
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        // This updates the existing grid manager's span count rather than rebuilding the layout
        // manager.
        updateRecyclerSpanCount(newConfig.orientation)
    }

    private fun loadMoreData() {
        loadMoreList {
            mMessage2ViewModel.loadMoreActivityList()
        }
    }

    private fun refreshData() {
        refreshList(mBinding.srlMessage2ListRefresh) {
            mMessage2ViewModel.refreshActivityList()
        }
    }

    private fun updateRecyclerSpanCount(orientation: Int = resources.configuration.orientation) {
        // This returns on phones, and when the view is gone, because the binding below needs a
        // live view.
        if (!TemplateConfig.isTablet() || view == null) return
        val spanCount = if (orientation == Configuration.ORIENTATION_LANDSCAPE) 3 else 2
        // A manager that is not a grid, such as the phone's linear one, leaves nothing to resize.
        val layoutManager = mBinding.rvMessage2List.layoutManager as? GridLayoutManager ?: return
        layoutManager.spanCount = spanCount
        // Cached span indexes were computed for the old column count, so they are invalidated to
        // make the lookup recompute them.
        layoutManager.spanSizeLookup?.invalidateSpanIndexCache()
    }
}
