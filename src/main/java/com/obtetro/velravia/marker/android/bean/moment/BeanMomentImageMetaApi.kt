/*
 * Holds the optional pixel sizes, display text and color-card fields of a moment image, as mapped
 * from JSON by Gson.
 */
package com.obtetro.velravia.marker.android.bean.moment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson reads each field from its SerializedName key, and imageWidth and imageHeight also accept
 * "width" and "height"; any key missing from the JSON leaves its field null.
 */
@Keep
data class BeanMomentImageMetaApi(
    @SerializedName(value = "imageWidth", alternate = ["width"])
    val imageWidth: Int? = null,
    @SerializedName(value = "imageHeight", alternate = ["height"])
    val imageHeight: Int? = null,
    @SerializedName("canvasWidth")
    val canvasWidth: Int? = null,
    @SerializedName("canvasHeight")
    val canvasHeight: Int? = null,
    @SerializedName("displayText")
    val displayText: String? = null,
    @SerializedName("colorCardId")
    val colorCardId: String? = null,
    @SerializedName("colorCardName")
    val colorCardName: String? = null
)
