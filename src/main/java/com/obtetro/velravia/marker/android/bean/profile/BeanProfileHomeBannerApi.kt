/*
 * Describes a banner image by resource id and url; width and height stay 0 when the JSON omits
 * them.
 */
package com.obtetro.velravia.marker.android.bean.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanProfileHomeBannerApi(
    @SerializedName("resourceId") val resourceId: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("width") val width: Int = 0,
    @SerializedName("height") val height: Int = 0
)
