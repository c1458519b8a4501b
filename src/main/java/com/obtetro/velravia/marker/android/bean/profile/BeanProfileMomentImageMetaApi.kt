/*
 * Holds an image's size, a canvas size and display text as parsed by Gson; each field is nullable,
 * so a missing key stays null.
 */
package com.obtetro.velravia.marker.android.bean.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanProfileMomentImageMetaApi(
    @SerializedName("imageWidth")
    val imageWidth: Int? = null,
    @SerializedName("imageHeight")
    val imageHeight: Int? = null,
    @SerializedName("canvasWidth")
    val canvasWidth: Int? = null,
    @SerializedName("canvasHeight")
    val canvasHeight: Int? = null,
    @SerializedName("displayText")
    val displayText: String? = null,
)
