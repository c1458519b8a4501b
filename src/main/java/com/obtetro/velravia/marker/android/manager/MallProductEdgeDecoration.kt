/*
 * Sets spacing around product cards in a staggered grid, and only for items bound to the given
 * product adapter that do not span the full width. The first row gets a top gap. Left and right
 * insets are split per column so that each outer edge gets edge, the gap between columns totals
 * midSpace, and every card keeps the same width.
 */
package com.obtetro.velravia.marker.android.manager

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.base.module.tools.model_base.tools.dpToPxInt
import com.obtetro.velravia.marker.android.adapter.AdapterMallProduct

import kotlin.math.roundToInt

class MallProductEdgeDecoration(
    private val productAdapter: AdapterMallProduct,
    private val edge: Int,
    private val firstRowTop: Int = dpToPxInt(10f),
) : RecyclerView.ItemDecoration() {

    private val midSpace: Int = dpToPxInt(1f)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val holder = parent.getChildViewHolder(view)
        // Items from any other adapter in the same RecyclerView keep zero offsets.
        if (holder.bindingAdapter != productAdapter) return
        val lp =
            (view.layoutParams as? StaggeredGridLayoutManager.LayoutParams) ?: return
        // Full-span items cross every column, so splitting the insets per column does not apply to
        // them.
        if (lp.isFullSpan) return
        // This is the position inside productAdapter, so the first row means its first spanCount
        // items even when other adapters' items come before them.
        val idx = holder.bindingAdapterPosition
        val spanCountInRow =
            (parent.layoutManager as? StaggeredGridLayoutManager)?.spanCount ?: 2

        // 仅第一行留出上间距
        if (idx in 0 until spanCountInRow) {
            outRect.top = firstRowTop
        }

        // With one column, both sides get the full edge.
        if (spanCountInRow <= 1) {
            outRect.left = edge
            outRect.right = edge
            return
        }
        // Clamping keeps an unexpected span index from producing insets beyond the outer edges.
        val spanIndex = lp.spanIndex.coerceIn(0, spanCountInRow - 1)
        // 按列平均分配两侧边距与列间距
        val leftBase = edge.toFloat() + spanIndex * ((midSpace - edge * 2f) / spanCountInRow)
        val rightBase =
            (edge * 2f + (spanCountInRow - 1) * midSpace) / spanCountInRow.toFloat() - leftBase

        // Rounding or an edge larger than a card's share can go negative, and that is clamped to
        // zero.
        outRect.left = leftBase.roundToInt().coerceAtLeast(0)
        outRect.right = rightBase.roundToInt().coerceAtLeast(0)
    }
}
