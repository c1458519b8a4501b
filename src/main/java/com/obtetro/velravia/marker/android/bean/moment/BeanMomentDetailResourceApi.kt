/*
 * Gson-parsed ids and URLs for a moment detail's resource and its cover, each null when absent.
 */
package com.obtetro.velravia.marker.android.bean.moment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanMomentDetailResourceApi(
    @SerializedName("resourceId") val resourceId: String? = null,
    @SerializedName("coverResourceId") val coverResourceId: String? = null,
    @SerializedName("resourceUrl") val resourceUrl: String? = null,
    @SerializedName("coverUrl") val coverUrl: String? = null,
)
