/*
 * Describes one media attachment of a message as read from JSON: resource id, full and thumbnail
 * URLs, pixel size, aspect ratio, display order and audit status.
 */
package com.obtetro.velravia.marker.android.bean.message2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only sortNo is non-null, with a Kotlin default of 0; the size and ratio fields may be null.
 */
@Keep
data class BeanMessage2MediaApi(
    @SerializedName("resourceId") val resourceId: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("thumbnailUrl") val thumbnailUrl: String? = null,
    @SerializedName("width") val width: Int? = null,
    @SerializedName("height") val height: Int? = null,
    @SerializedName("aspectRatio") val aspectRatio: Double? = null,
    @SerializedName("sortNo") val sortNo: Int = 0,
    @SerializedName("auditStatus") val auditStatus: String? = null
)
