/*
 * Lists quick-coloring circles and tracks the current one with two values: mCurPosition, its row,
 * and mCurIndex, that item's curIndex, which binding compares against to draw the selected circle.
 * removeItem drops the current row and moves the selection to the row that slides into its place,
 * or wraps to the first row when the last row was removed. It also sets showAnimator, so the next
 * bind of the selected circle plays its animation. updateQuickData writes a new painted count into
 * the current item.
 */
package com.obtetro.velravia.marker.android.adapter

import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.base.LayoutQuickAdapter
import com.obtetro.velravia.marker.android.view.QuickCircleImageView
import com.obtetro.velravia.marker.pixelpaint.bean.BeanQuickColoringData

class AdapterQuickColoring : LayoutQuickAdapter<BeanQuickColoringData>(R.layout.adapter_quick_coloring) {

    var mCurPosition: Int = 0
    var mCurIndex = 0

    var showAnimator: Boolean = false

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BeanQuickColoringData?) {
        item ?: return
        val img = holder.getView<QuickCircleImageView>(R.id.adapterQuickColoringImg)
        img.alpha = 1F
        img.initCircleData(
            curColor = item.curShowColor,
            isSelect = item.curIndex == mCurIndex,
            totalNumber = item.totalNumber,
            alreadyPaintNumber = item.curPaintNumber,
            number = item.curIndex,
            showAnimator = showAnimator
        )
        // The flag is cleared once the selected circle has bound, so that bind gets the animation
        // only once; rows bound earlier in the same pass also receive true.
        if (showAnimator && item.curIndex == mCurIndex) {
            showAnimator = false
        }
    }

    fun removeItem() {
        if (mCurPosition !in 0..<items.size) return
        removeAt(mCurPosition)
        // Rows after the removed one shift up and are rebound. Example: 5 items, remove position
        // 1, leaving 4 items, so notifySize is 3 and rows 1 to 3 are redrawn.
        val notifySize = items.size - mCurPosition
        if (notifySize > 0) {
            notifyItemRangeChanged(mCurPosition, notifySize)
        }
        showAnimator = true
        if (items.isNotEmpty()) {
            // When the removed row was the last one, mCurPosition now equals the new size, so the
            // selection wraps to row 0 and the list scrolls there.
            if (items.size == mCurPosition) {
                mCurPosition = 0
                mCurIndex = items[mCurPosition].curIndex
                notifyItemChanged(mCurPosition)
                recyclerView.smoothScrollToPosition(mCurPosition)
            } else {
                mCurPosition = (mCurPosition)
                mCurIndex = items[mCurPosition].curIndex
                notifyItemChanged(mCurPosition)
            }
        } else {
            // With both values at -1, removeItem returns early and updateQuickData finds no item
            // to change.
            mCurPosition = -1
            mCurIndex = -1
        }
    }

    fun updateQuickData(newCount: Int) {
        // Negative counts are ignored, and getOrNull turns an out-of-range position into a no-op.
        if (newCount < 0) return
        items.getOrNull(mCurPosition)?.apply {
            this.curPaintNumber = newCount
            this@AdapterQuickColoring.notifyItemChanged(mCurPosition)
        }
    }
}
