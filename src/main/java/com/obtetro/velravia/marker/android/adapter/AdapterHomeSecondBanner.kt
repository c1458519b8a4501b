package com.obtetro.velravia.marker.android.adapter

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.i0_2
import com.bumptech.glide.load.resource.bitmap.n_2
import com.obtetro.velravia.marker.module_api.bean.BannerInfoBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import l0.d_2

class AdapterHomeSecondBanner(private val mContext: Context, data: MutableList<BannerInfoBean>? = null) : BannerImageAdapter<BannerInfoBean>(data) {
    override fun onBindView(holder: BannerImageHolder?, data: BannerInfoBean?, position: Int, size: Int) {
        // A missing holder or image view skips the bind. A null item still starts the load, with a
        // null extensionImg.
        holder?.imageView?.let {
            Glide.E(mContext)
                .p(data?.extensionImg)
                .a(d_2().O0(n_2(), i0_2(20)))
                .l1(it)
        }
    }
}
