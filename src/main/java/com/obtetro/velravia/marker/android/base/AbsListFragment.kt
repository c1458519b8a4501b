/*
 * Base fragment for paged lists. It wraps a quick adapter with a trailing footer adapter, tracks
 * whether the current request is a refresh or a load-more, and keeps grid span sizes correct as
 * the footer changes. Callers bind the adapter once the RecyclerView has its layout manager, start
 * requests through refreshList or loadMoreList, then report results through updateLoadMoreState
 * and finishRefreshOrLoadMore.
 */
package com.obtetro.velravia.marker.android.base

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.obtetro.velravia.marker.android.tools.RefreshLoadMoreHelper
import com.obtetro.velravia.marker.android.view.FooterAdapter
import com.obtetro.velravia.marker.android.view.RetryView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

abstract class AbsListFragment<VB : ViewBinding> : BaseFragment<VB>() {

    var mHelper: QuickAdapterHelper? = null

    /**
     * Created lazily once and reused across view recreations, so each bindListAdapter call appends
     * the same footer instance.
     */
    val mFooterAdapter : FooterAdapter by lazy {
        FooterAdapter()
    }
    /**
     * Set by refreshList and loadMoreList, and read by finishRefreshOrLoadMore to close the
     * matching SmartRefreshLayout indicator.
     */
    var mRefreshOrLoadMoreStatus = true // true 刷新  false 加载更多
    var mHasMore = true
    /**
     * The layout manager must already be set, because the span lookup is wrapped only if it is a
     * GridLayoutManager at this moment.
     */
    fun bindListAdapter(recyclerView: RecyclerView, adapter: BaseQuickAdapter<*, *>, showFooter: Boolean = true) {
        val helper = QuickAdapterHelper.Builder(adapter).build()
        if (showFooter) {
            helper.addAfterAdapter(mFooterAdapter)
        }
        mHelper = helper
        recyclerView.adapter =mHelper?.adapter
        bindFooterSpanSizeLookupIfNeed(recyclerView)
    }

    private fun bindFooterSpanSizeLookupIfNeed(recyclerView: RecyclerView) {
        val gridManager = recyclerView.layoutManager as? GridLayoutManager ?: return
        val sourceLookup = gridManager.spanSizeLookup
        // Wraps the existing lookup rather than replacing it. With spanCount 3, ten rows and one
        // footer item, position 10 spans 3 while positions 0 to 9 keep their old sizes.
        gridManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (isNoMoreFooterPosition(position)) {
                    gridManager.spanCount
                } else {
                    sourceLookup.getSpanSize(position)
                }
            }
        }
    }

    fun refreshList(
        refreshLayout: SmartRefreshLayout,
        recyclerView: RecyclerView? = null,
        resetAction: (() -> Unit)? = null,
        request: () -> Unit,
    ) {
        // The flags and footer are reset before resetAction and request run, so the new request
        // starts in refresh mode with hasMore true and with whatever resetAction clears already
        // cleared.
        mRefreshOrLoadMoreStatus = true
        mHasMore = true
        resetLoadMoreState(refreshLayout, recyclerView)
        resetAction?.invoke()
        request()
    }

    fun loadMoreList(request: () -> Unit) {
        mRefreshOrLoadMoreStatus = false
        request()
    }

    /**
     * Only the last position of the combined adapter counts, and only while the footer holds
     * items; without a bound helper this is always false.
     */
    fun isNoMoreFooterPosition(position: Int): Boolean {
        val concatAdapter = mHelper?.adapter ?: return false
        if (mFooterAdapter.items.isEmpty()) {
            return false
        }
        return position == concatAdapter.itemCount - 1
    }

    fun resetLoadMoreState(
        refreshLayout: SmartRefreshLayout,
        recyclerView: RecyclerView? = null,
    ) {
        RefreshLoadMoreHelper.resetLoadMore(refreshLayout, mFooterAdapter)
        recyclerView?.let(::invalidateFooterSpanLookup)
    }

    fun updateLoadMoreState(
        refreshLayout: SmartRefreshLayout,
        hasMore: Boolean,
        hasData: Boolean,
        recyclerView: RecyclerView? = null,
    ) {
        mHasMore = hasMore
        RefreshLoadMoreHelper.updateLoadMore(refreshLayout, mFooterAdapter, hasMore, hasData)
        recyclerView?.let(::invalidateFooterSpanLookup)
    }

    fun finishRefreshOrLoadMore(refreshLayout: SmartRefreshLayout, success: Boolean = true) {
        if (mRefreshOrLoadMoreStatus) {
            refreshLayout.finishRefresh(success)
        } else {
            refreshLayout.finishLoadMore(success)
        }
    }

    fun updateListEmptyState(
        recyclerView: RecyclerView,
        retryView: RetryView,
        isEmpty: Boolean,
    ) {
        recyclerView.isVisible = !isEmpty
        retryView.isVisible = isEmpty
    }

    fun showListLoadingState(recyclerView: RecyclerView, retryView: RetryView) {
        recyclerView.isVisible = true
        retryView.isVisible = false
    }

    fun initRetryView(
        retryView: RetryView,
        title: String,
        imageResId: Int,
        showType: RetryView.RetryType = RetryView.RetryType.Empty,
    ) {
        retryView.setTitleText(title)
        retryView.setImage(imageResId)
        retryView.setRetryType(showType)
    }

    fun bindRefreshAndLoadMore(
        refreshLayout: SmartRefreshLayout,
        onRefresh: () -> Unit,
        onLoadMore: () -> Unit,
    ) {
        refreshLayout.setOnRefreshListener {
            onRefresh()
        }
        refreshLayout.setOnLoadMoreListener {
            onLoadMore()
        }
    }

    /**
     * Posted so it runs after the current footer update. Cached span indices go stale when the
     * footer appears or disappears.
     */
    fun invalidateFooterSpanLookup(recyclerView: RecyclerView) {
        recyclerView.post {
            (recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup?.invalidateSpanIndexCache()
        }
    }

    /**
     * Drops the helper so nothing keeps the old view's adapters, and isNoMoreFooterPosition
     * returns false until the next bind.
     */
    override fun onDestroyView() {
        mHelper = null
        super.onDestroyView()
    }
}
