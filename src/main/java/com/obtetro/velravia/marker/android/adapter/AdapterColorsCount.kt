/*
 * Shows a row of string labels as selectable cells, with one index held in selectedPosition drawn
 * as selected. A tap on a cell goes through updateSelectedPosition, which rebinds only the old and
 * new cells. updateData swaps the whole array and pulls an out-of-range selection back to 0, or to
 * NO_POSITION when the array is empty.
 */
package com.obtetro.velravia.marker.android.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.screen.TemplateConfig
import com.base.module.tools.model_base.tools.dpToPxInt
import com.obtetro.velravia.marker.android.R

class AdapterColorsCount(
    var data: Array<String>
) : RecyclerView.Adapter<AdapterColorsCount.ViewHolder>() {

    /**
     * Starts at 1, so the second label is highlighted first; nothing clamps it until updateData
     * runs.
     */
    var selectedPosition: Int = 1

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.adapter_color_suit_count)

        init {
            textView.setOnClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // bindingAdapterPosition can still point past a data array just replaced by
                    // updateData, so taps outside it are dropped.
                    if (position < 0 || position >= data.size) return@setOnClickListener
                    updateSelectedPosition(position)
                }
            }
        }
    }

    override fun onBindViewHolder(
        viewHolder: ViewHolder,
        position: Int
    ) {
        // Four cells share the short side minus 80dp; e.g. shortSide 1080 with 80f.dpToPxInt() at
        // 240 gives width 210 and height 87 (87.5 truncated). Sizing runs before the getOrNull
        // check, so a missing item still gets sized.
        val w = (TemplateConfig.shortSide - 80f.dpToPxInt()) / 4
        viewHolder.textView.width = w
        viewHolder.textView.height = (w / 2.4).toInt()
        val item = data.getOrNull(position) ?: return
        viewHolder.textView.text = item
        if (selectedPosition == position) {
            viewHolder.textView.setBackgroundResource(R.drawable.bg_result_button)
            viewHolder.textView.setTextColor(Color.WHITE)
        } else {
            viewHolder.textView.setBackgroundResource(R.drawable.bg_color_suit_nor)
            viewHolder.textView.setTextColor(Color.BLACK)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.adapter_color_suit, viewGroup, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        val size = data.size
        return size
    }

    fun updateData(data: Array<String>) {
        this.data = data
        val size = data.size
        val old = selectedPosition
        // 如果旧索引越界（包括集合变空或变小导致的越界），把选中重置为 0 或 -1
        if (old < 0 || old >= size) {
            selectedPosition = if (data.isEmpty()) RecyclerView.NO_POSITION else 0
        }
        notifyDataSetChanged()
    }

    fun updateSelectedPosition(position: Int) {
        // Reselecting the current cell does nothing; otherwise each index is notified only when
        // inside data, so an old NO_POSITION is skipped.
        if (position == selectedPosition) return
        val old = selectedPosition
        selectedPosition = position
        if (old >= 0 && old < data.size) notifyItemChanged(old)
        if (position >= 0 && position < data.size) notifyItemChanged(position)
    }
}
