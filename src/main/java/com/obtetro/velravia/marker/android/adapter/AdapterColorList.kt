/*
 * Shows color circles and tracks the selection twice: in each BeanColor's isSeleted flag and in
 * curSelectedPosition. The update methods clear the previous item's flag, set the new one and
 * notify both rows. Binding also resyncs curSelectedPosition from any flagged item it draws.
 */
package com.obtetro.velravia.marker.android.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.base.LayoutQuickAdapter
import com.obtetro.velravia.marker.android.tools.SizeConstants
import com.obtetro.velravia.marker.android.view.CircleImageView
import com.obtetro.velravia.marker.pixelpaint.bean.BeanColor
import com.obtetro.velravia.marker.pixelpaint.extends_.parseColorOrDefault
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType

class AdapterColorList(private val businessType: BusinessType?) :
    LayoutQuickAdapter<BeanColor>(R.layout.adapter_color_list, ArrayList()) {

    /**
     * -1 means no selection. Every method range-checks this before indexing items, since -1 or an
     * index beyond a changed list can be stored here.
     */
    var curSelectedPosition = -1

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: BeanColor?
    ) {
        val sourceColor = item ?: return
        // The color string is resolved with colorInt passed as the default, or 1 when colorInt is
        // null.
        val resolvedColor = sourceColor.color.parseColorOrDefault(sourceColor.colorInt ?: 1)
        holder.getView<CircleImageView>(R.id.adapter_circle_color).updateState(
            resolvedColor,
            sourceColor.isSeleted,
            SizeConstants.smallSize.toFloat(),
            businessType
        )
        // Binding a flagged item records its position, so a selection set directly on the data is
        // picked up once that row is bound.
        val adapterPosition = holder.bindingAdapterPosition
        if (sourceColor.isSeleted && adapterPosition != RecyclerView.NO_POSITION) {
            curSelectedPosition = adapterPosition
        }
    }

    fun clearSelectedState() {
        val rangeIsCorrect = items.size
        when {
            curSelectedPosition in 0 until rangeIsCorrect -> {
                items[curSelectedPosition].isSeleted = false
                notifyItemChanged(curSelectedPosition)
                curSelectedPosition = -1
            }

            // An index past the end of the list is reset without touching any item.
            curSelectedPosition > -1 -> {
                curSelectedPosition = -1
            }
        }

    }

    fun updateSelectedColor(colorValue: Int): Boolean {
        val range = items.size

        if (curSelectedPosition in 0 until range) {
            val oldSelectedPosition: BeanColor = items[curSelectedPosition]
            oldSelectedPosition.isSeleted = false
            notifyItemChanged(curSelectedPosition)
            curSelectedPosition = -1
        }

        // A linear search for the first item whose colorInt equals colorValue; items with a null
        // colorInt never match. With colorInt values [10, null, 30] and colorValue 30, position 2
        // is selected and true is returned; with no match, false is returned and nothing stays
        // selected.
        for (position in 0 until items.size) {
            val item = items[position]
            item.colorInt?.let {
                if (it == colorValue) {
                    curSelectedPosition = position
                    items[curSelectedPosition].isSeleted = true
                    notifyItemChanged(curSelectedPosition)
                    return true
                }
            }
        }

        return false
    }

    fun updateSelectedPosition(position: Int) {
        // Reselecting the current position, or passing an out-of-range one, changes nothing.
        if (curSelectedPosition == position) {
            return
        }
        if (position !in items.indices) {
            return
        }

        val rangeIsCorrect = items.size

        if (0 <= curSelectedPosition && curSelectedPosition < rangeIsCorrect) {
            val oldSelectedPosition: BeanColor = items[curSelectedPosition]
            oldSelectedPosition.isSeleted = false

            notifyItemChanged(curSelectedPosition)
        }

        items[position].isSeleted = true

        curSelectedPosition = position
        notifyItemChanged(curSelectedPosition)
    }

}
