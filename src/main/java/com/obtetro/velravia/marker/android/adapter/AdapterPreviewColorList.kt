/*
 * Adapter showing each material color as a circle next to its count. The circle radius is
 * converted once from 10dp to pixels when the adapter is created and reused for every row.
 */
package com.obtetro.velravia.marker.android.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.view.CircleImageView
import com.obtetro.velravia.marker.module_common.tools.DpUtils
import com.obtetro.velravia.marker.pixelpaint.bean.BeanMaterialNumber

class AdapterPreviewColorList :
    BaseQuickAdapter<BeanMaterialNumber, BaseViewHolder>(R.layout.layout_preview_item, mutableListOf()) {

    private val radius = DpUtils.dip2px(10f)

    override fun convert(holder: BaseViewHolder, item: BeanMaterialNumber) {
        holder.getView<CircleImageView>(R.id.adapter_preview_circle_color)
            .updateState(
                item.showColor,
                selected = false,
                circleRadius = radius.toFloat(),
                businessType = null
            )

        // The count `item.size` is formatted through the `preview_number` string resource rather
        // than shown as a raw number.
        holder.setText(R.id.adapter_preview_number, context.getString(R.string.preview_number, item.size))
    }


}
