/*
 * Feeds banner images to the banner view, loading each item's extensionImg into the holder's
 * ImageView with Glide.
 */
package com.obtetro.velravia.marker.android.adapter

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.obtetro.velravia.marker.module_api.bean.BannerInfoBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.bumptech.glide.request.RequestOptions

class AdapterHomeSecondBanner(private val mContext: Context, data: MutableList<BannerInfoBean>? = null) : BannerImageAdapter<BannerInfoBean>(data) {
    override fun onBindView(holder: BannerImageHolder?, data: BannerInfoBean?, position: Int, size: Int) {
        // A null holder or ImageView skips the load. Otherwise the image is center-cropped first
        // and then its corners are rounded by 20 pixels.
        holder?.imageView?.let {
            Glide.with(mContext)
                .load(data?.extensionImg)
                .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(20)))
                .into(it)
        }
    }
}
