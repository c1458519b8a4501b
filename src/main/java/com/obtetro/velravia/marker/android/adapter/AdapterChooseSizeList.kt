/*
 * Binds canvas size labels into cells whose width and height are computed from the screen's short
 * side rather than taken from the layout.
 */
package com.obtetro.velravia.marker.android.adapter

import android.content.Context
import android.widget.TextView
import app.screen.TemplateConfig
import com.base.module.tools.model_base.tools.dpToPxInt
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.base.LayoutQuickAdapter

class AdapterChooseSizeList(
    val mContext: Context,
    list: MutableList<String>? = null
) :
    LayoutQuickAdapter<String>(R.layout.adapter_pixel_choose_size, list) {

    /**
     * Splits the short side minus 62dp into three columns. With a 1080 px side and 62dp = 186 px,
     * this gives (1080 - 186) / 3 = 298 px, and the cell height becomes 298 / 2.2, truncated to
     * 135 px.
     */
    private val canvasWidth = (TemplateConfig.getShortSide() - 62F.dpToPxInt()) / 3

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: String?
    ) {
        val currentItem = item ?: return
        holder.setText(R.id.adapter_canvas_size, currentItem)
        holder.getView<TextView>(R.id.adapter_canvas_size).width = canvasWidth
        holder.getView<TextView>(R.id.adapter_canvas_size).height = (canvasWidth / 2.2f).toInt()
    }


}
