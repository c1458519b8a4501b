/*
 * Gson-parsed viewer flags for a search moment; every parameter has a default, so absent keys stay
 * false.
 */
package com.obtetro.velravia.marker.android.bean.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanSearchMomentViewerStateApi(
    @SerializedName("liked")
    val liked: Boolean = false,
    @SerializedName("collected")
    val collected: Boolean = false,
    @SerializedName("requestCopied")
    val requestCopied: Boolean = false,
)
