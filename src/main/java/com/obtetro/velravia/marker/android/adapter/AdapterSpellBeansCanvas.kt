/*
 * Shows an array of canvas-size labels as tappable tiles and highlights at most one of them,
 * chosen by selectedPosition. Tapping a tile calls updateSelectedPosition, which redraws only the
 * old tile and the new one. updateData replaces the whole array and moves the selection to the
 * first tile when the old index no longer fits. Each tile's width is a third of the screen's short
 * side minus 70dp, and its height is that width divided by 1.8.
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

class AdapterSpellBeansCanvas(var data: Array<String>) : RecyclerView.Adapter<AdapterSpellBeansCanvas.ViewHolder>() {

    /**
     * Starts on the second tile before any tap or updateData call, so a one-item array shows no
     * highlight.
     */
    var selectedPosition = 1

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.adapter_canvas_size)

        init {
            textView.setOnClickListener { v: View? ->
                val position = bindingAdapterPosition
                // The position is NO_POSITION while the holder is detached from the adapter, and
                // the bounds check covers an array that was replaced with a shorter one.
                if (position != RecyclerView.NO_POSITION && position >= 0 && position < data.size) {
                    updateSelectedPosition(position)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Example: a short side of 1080px at a density of 3 gives (1080 - 210) / 3 = 290px wide
        // and 290 / 1.8 = 161px high.
        val cur = (TemplateConfig.getShortSide() - dpToPxInt(70F)) / 3
        holder.textView.width = cur
        holder.textView.height = (cur / 1.8f).toInt()
        val curItem = data.getOrNull(position) ?: return
        holder.textView.text = curItem
        if (selectedPosition.equals(position)) {
            holder.textView.setBackgroundResource(R.drawable.bg_canvas_size_sel)
            holder.textView.setTextColor(Color.WHITE)
        } else {
            holder.textView.setBackgroundResource(R.drawable.bg_canvas_size_nor)
            holder.textView.setTextColor(Color.BLACK)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.adapter_pixel_choose_size, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun updateData(data: Array<String>) {
        this.data = data
        val newSize = data.size
        if (selectedPosition !in 0..<newSize) {
            // An empty array gives -1, which highlights nothing. A selection that still fits is
            // kept even though the labels behind it changed.
            selectedPosition = if (data.size == 0) -1 else 0
        }
        notifyDataSetChanged()
    }

    fun updateSelectedPosition(position: Int) {
        if (position == selectedPosition) return
        val oldPosition = selectedPosition
        selectedPosition = position
        // Each index is redrawn only if it lies inside the current array, so selecting an
        // out-of-range position just removes the old highlight.
        if (oldPosition in 0..<data.size) {
            notifyItemChanged(oldPosition)
        }
        if (selectedPosition in 0..<data.size) {
            notifyItemChanged(selectedPosition)
        }
    }

}
