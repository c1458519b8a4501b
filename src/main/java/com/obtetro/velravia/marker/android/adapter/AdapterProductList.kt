/*
 * Adapter for a product list in which every row's picture is loaded from the same bundled mipmap.
 * No field of the row's item is used, so every row looks alike regardless of its data.
 */
package com.obtetro.velravia.marker.android.adapter

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.module_api.bean.BeanResourceContentsDBM

class AdapterProductList(
    private val mContext: Context,
    data: MutableList<BeanResourceContentsDBM>? = null
) : BaseQuickAdapter<BeanResourceContentsDBM, BaseViewHolder>(R.layout.adapter_product_layout, data) {

    override fun convert(holder: BaseViewHolder, item: BeanResourceContentsDBM) {
        holder.getView<ImageView>(R.id.mall_product_picture)

        // CenterCrop runs before RoundedCorners inside the MultiTransformation. The 20-pixel
        // corners are therefore cut from the already cropped bitmap, so they stay at the visible
        // edges.
        Glide.with(mContext).load(R.mipmap.upload_image_one)
            .apply(
                RequestOptions.bitmapTransform(
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCorners(20)
                    )
                )
            )
            .into(holder.getView<ImageView>(R.id.mall_product_picture))
    }
}
