/*
 * Shows palette colors as circles and keeps track of the one selected entry. The selection is kept
 * in two places that must agree: each item's isSeleted flag, and curSelectedPosition, which is -1
 * when nothing is tracked. Binding picks up the position of any item that is already flagged, so a
 * list loaded with a flagged item becomes tracked once that row is bound. Every change clears the
 * old item's flag, sets the new one and redraws both rows with notifyItemChanged.
 */
package com.obtetro.velravia.marker.android.adapter

import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.base.LayoutQuickAdapter
import com.obtetro.velravia.marker.android.tools.SizeConstants
import com.obtetro.velravia.marker.android.view.CircleImageView
import com.obtetro.velravia.marker.pixelpaint.bean.BeanPaletteColor
import com.obtetro.velravia.marker.pixelpaint.extends_.parseColorOrDefault
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType

class AdapterPaletteColorList(
    private val businessType: BusinessType?,
) : LayoutQuickAdapter<BeanPaletteColor>(R.layout.adapter_color_list, ArrayList()) {

    var curSelectedPosition: Int = -1

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BeanPaletteColor?) {
        item ?: return
        // The parsed colorString is used first; the fallback is the item's int color, or 1 when
        // that is also null.
        val color = parseColorOrDefault(item.colorString, item.color ?: 1)
        holder.getView<CircleImageView>(R.id.adapter_circle_color).updateState(
            color = color,
            selected = item.isSeleted,
            circleRadius = SizeConstants.smallSize.toFloat(),
            businessType = businessType
        )
        // bindingAdapterPosition is -1 when the holder has no position in the adapter, so the
        // tracked index is not overwritten in that case.
        val adapterPosition: Int = holder.bindingAdapterPosition
        if (item.isSeleted && adapterPosition != -1) {
            curSelectedPosition = adapterPosition
        }
    }

    /**
     * 取消选中状态
     */
    fun clearSelectedState() {
        val size = items.size
        if (curSelectedPosition in 0 until size) {
            items[curSelectedPosition].isSeleted = false
            notifyItemChanged(curSelectedPosition)
            curSelectedPosition = -1
        } else if (curSelectedPosition > -1) {
            curSelectedPosition = -1
        }
    }

    /**
     * 更新选中颜色
     */
    fun updateSelectedColor(color: Int): Boolean {
        val size = items.size
        if (curSelectedPosition in 0 until size) {
            items[curSelectedPosition].isSeleted = false
            notifyItemChanged(curSelectedPosition)
        }
        // Only the first item whose int color equals the argument is selected, and items with a
        // null color never match. If nothing matches, the old flag is already cleared,
        // curSelectedPosition keeps its old index and the method returns false.
        items.forEachIndexed { index, item ->
            if (item.color != null && item.color == color) {
                curSelectedPosition = index
                items[curSelectedPosition].isSeleted = true
                notifyItemChanged(curSelectedPosition)
                return true
            }
        }
        return false
    }

    /**
     * 更新选中位置/索引
     */
    fun updateSelectedPosition(position: Int) {
        // Reselecting the current position does nothing, and an index outside the list is ignored,
        // so the selection stays as it was.
        if (curSelectedPosition == position) return
        if (position !in items.indices) return
        val itemSize = items.size
        if (curSelectedPosition in 0..<itemSize) {
            items[curSelectedPosition].isSeleted = false
            notifyItemChanged(curSelectedPosition)
        }
        items[position].isSeleted = true
        curSelectedPosition = position
        notifyItemChanged(position)
    }
}
