/*
 * Keeps a SmartRefreshLayout's load-more switch in step with a footer adapter. While more pages
 * exist, load-more stays on and the footer is empty; when they run out, load-more is turned off
 * and a single NO_MORE marker may be shown.
 */
package com.obtetro.velravia.marker.android.tools

import com.obtetro.velravia.marker.android.view.FooterAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

object RefreshLoadMoreHelper {

    const val NO_MORE_ITEM = "NO_MORE"

    fun updateLoadMore(
        refreshLayout: SmartRefreshLayout,
        footerAdapter: FooterAdapter,
        hasMore: Boolean,
        showNoMoreFooter: Boolean
    ) {
        if (hasMore) {
            refreshLayout.setEnableLoadMore(true)
            removeFooter(footerAdapter)
        } else {
            refreshLayout.setEnableLoadMore(false)
            // The empty check stops repeated calls from adding a second marker.
            if (showNoMoreFooter && footerAdapter.items.isEmpty()) {
                footerAdapter.add(NO_MORE_ITEM)
            }
        }
    }

    fun resetLoadMore(
        refreshLayout: SmartRefreshLayout,
        footerAdapter: FooterAdapter
    ) {
        refreshLayout.setEnableLoadMore(true)
        removeFooter(footerAdapter)
    }

    fun removeFooter(footerAdapter: FooterAdapter) {
        if (footerAdapter.items.isNotEmpty()) {
            footerAdapter.removeAt(0)
        }
    }
}
