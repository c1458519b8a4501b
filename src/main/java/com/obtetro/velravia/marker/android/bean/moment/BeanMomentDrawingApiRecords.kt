/*
 * Gson-parsed drawing record for a moment, with its drawing resource, image metadata and
 * copy/download flags.
 */
package com.obtetro.velravia.marker.android.bean.moment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson accepts "id" for momentId and three alternate keys for drawingUrl; if several appear, the
 * last one read wins.
 */
@Keep
data class BeanMomentDrawingApiRecords(
    @SerializedName("momentId", alternate = ["id"]) val momentId: String = "",
    @SerializedName("drawingResourceId") val drawingResourceId: String? = null,
    @SerializedName(
        "drawingUrl",
        alternate = ["drawingResourceUrl", "resource", "resourceUrl"]
    )
    val drawingUrl: String? = null,
    @SerializedName("imageMeta") val imageMeta: BeanMomentImageMetaApi? = null,
    @SerializedName("copyable") val copyable: Boolean = false,
    @SerializedName("downloadable") val downloadable: Boolean = false,
)
