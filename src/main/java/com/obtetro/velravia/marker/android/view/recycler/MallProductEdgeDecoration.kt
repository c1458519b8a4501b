/*
 * Spaces product cards in a grid or staggered grid so that every column has the same width, the
 * outer columns sit `edge` from the sides and neighbouring columns are `midSpace` apart.
 * getItemOffsets keeps only items bound by productAdapter and reads the span count and the view's
 * span index from whichever grid layout manager is attached. It then adds firstRowTop above the
 * first row and splits the horizontal padding across the columns. Other layout managers, full-span
 * staggered items and items without a position get no offsets.
 */
package com.obtetro.velravia.marker.android.view.recycler

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.base.module.tools.model_base.tools.dpToPxInt
import com.obtetro.velravia.marker.android.adapter.AdapterMallProduct

import kotlin.math.roundToInt

class MallProductEdgeDecoration(
    private val productAdapter: AdapterMallProduct,
    private val edge: Int,
    private val firstRowTop: Int = 10f.dpToPxInt()
) : RecyclerView.ItemDecoration() {

    private val midSpace = 1f.dpToPxInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val holder = parent.getChildViewHolder(view)
        // In a concatenated adapter only this adapter's items are decorated, and the position is
        // relative to it, so "first row" means this adapter's first row.
        if (holder.bindingAdapter != productAdapter) return
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return

        val layoutManager = parent.layoutManager ?: return
        val spanCount: Int
        val spanIndex: Int

        when (layoutManager) {
            is androidx.recyclerview.widget.GridLayoutManager -> {
                val lp = view.layoutParams as? androidx.recyclerview.widget.GridLayoutManager.LayoutParams
                    ?: return
                spanCount = layoutManager.spanCount
                // The span index is clamped so that the column formulas below stay within 0 to
                // spanCount - 1.
                spanIndex = lp.spanIndex.coerceIn(0, spanCount - 1)
            }

            is androidx.recyclerview.widget.StaggeredGridLayoutManager -> {
                val lp =
                    view.layoutParams as? androidx.recyclerview.widget.StaggeredGridLayoutManager.LayoutParams
                        ?: return
                // Full-span staggered items return here, before any offset is set, so they also
                // get no firstRowTop.
                if (lp.isFullSpan) return
                spanCount = layoutManager.spanCount
                spanIndex = lp.spanIndex.coerceIn(0, spanCount - 1)
            }

            else -> return
        }
        // Takes the first spanCount adapter positions as the first row; with a span count of 3,
        // positions 0 to 2 get firstRowTop.
        if (position in 0 until spanCount) {
            outRect.top = firstRowTop
        }

        if (spanCount <= 1) {
            outRect.left = edge
            outRect.right = edge
            return
        }

        // Outer edges get `edge`, gaps between columns get `midSpace`, every column keeps the same width.
        val safeSpanCount = spanCount.toFloat()
        // Example with spanCount 2, edge 10 and midSpace 2: column 0 gets left 10 and right 22 / 2
        // - 10 = 1, and column 1 gets left 10 + (2 - 20) / 2 = 1 and right 11 - 1 = 10. Each
        // column loses 11 px, and the gap between them is 1 + 1 = 2.
        val left = edge + spanIndex * ((midSpace - edge * 2f) / safeSpanCount)
        val right = (edge * 2f + (spanCount - 1) * midSpace) / safeSpanCount - left

        // Rounding can make a side differ by one pixel, and any negative result is clamped to
        // zero.
        outRect.left = left.roundToInt().coerceAtLeast(0)
        outRect.right = right.roundToInt().coerceAtLeast(0)
    }
}
