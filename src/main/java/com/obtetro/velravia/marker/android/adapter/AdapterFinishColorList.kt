/*
 * Binds each material count to a colour-tagged label and a formatted count text, tinting the tag
 * background with the item's showColor. It starts from an empty mutable list and, unlike
 * AdapterConsumables, leaves the tag's size to the layout.
 */
package com.obtetro.velravia.marker.android.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.base.module.tools.model_base.tools.ColorUtils2
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.base.LayoutQuickAdapter
import com.obtetro.velravia.marker.pixelpaint.bean.BeanMaterialNumber

class AdapterFinishColorList : LayoutQuickAdapter<BeanMaterialNumber>(R.layout.adapter_finish_item, mutableListOf()) {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BeanMaterialNumber?) {
        if (item == null) return
        val colorTag = holder.getView<AppCompatTextView>(R.id.adapterFinishIcon)
        // mutate() keeps the tint on this holder's copy, so other views using adapter_item_bg keep
        // their own colour.
        val bgDrawable = ContextCompat.getDrawable(colorTag.context, R.drawable.adapter_item_bg)?.mutate() as GradientDrawable
        bgDrawable.setColor(item.showColor)
        if (ColorUtils2.isDarkColor(item.showColor)) {
            colorTag.setTextColor(Color.BLACK)
        } else {
            colorTag.setTextColor(Color.WHITE)
        }
        colorTag.setBackgroundDrawable(bgDrawable)
        colorTag.setText(item.colorCardTag)
        // The count comes from item.size through the fragment_finish_recycler_item_number_1 format
        // string.
        holder.getView<AppCompatTextView>(R.id.adapterFinishTv)
            .setText(context.getString(R.string.fragment_finish_recycler_item_number_1, item.size))
    }
}
