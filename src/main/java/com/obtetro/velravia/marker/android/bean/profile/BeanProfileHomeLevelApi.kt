/*
 * Carries a level number and exp plus three optional banners; the two high-definition banners are
 * var, so they can be replaced after decoding.
 */
package com.obtetro.velravia.marker.android.bean.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanProfileHomeLevelApi(
    @SerializedName("level") val level: Int = 0,
    @SerializedName("exp") val exp: Int = 0,
    @SerializedName("banner") val banner: BeanProfileHomeBannerApi? = null,
    @SerializedName("banner_hd") var bannerHd: BeanProfileHomeBannerApi? = null,
    @SerializedName("banner_hd_landscape") var bannerHdLand: BeanProfileHomeBannerApi? = null
)
