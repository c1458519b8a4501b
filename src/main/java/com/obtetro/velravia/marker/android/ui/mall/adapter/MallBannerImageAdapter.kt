/*
 * Supplies banner pages as full-size ClipImageView items for a Banner widget backed by a list of
 * BannerInfoBean, leaving subclasses to decide how each bean's image is put into its holder.
 */
package com.obtetro.velravia.marker.android.ui.mall.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.obtetro.velravia.marker.android.view.ClipImageView
import com.obtetro.velravia.marker.module_api.bean.BannerInfoBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

abstract class MallBannerImageAdapter(mList: List<BannerInfoBean>):BannerImageAdapter<BannerInfoBean>(mList) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerImageHolder? {
        // The non-null assertion throws if the banner passes a null parent, because the view needs
        // the parent's context.
        val itemView = ClipImageView(parent!!.context)
        itemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // FIT_XY stretches each image to fill the view, ignoring its aspect ratio.
        itemView.scaleType = ImageView.ScaleType.FIT_XY
        return BannerImageHolder(itemView)
    }
}
