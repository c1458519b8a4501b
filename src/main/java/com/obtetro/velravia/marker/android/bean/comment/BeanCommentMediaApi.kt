/*
 * Describes one media attachment of a comment, with full and thumbnail URLs, size, ordering and
 * audit status, as parsed by Gson.
 */
package com.obtetro.velravia.marker.android.bean.comment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * sortNo defaults to 0 when absent, so items without a number all share that one position.
 */
@Keep
data class BeanCommentMediaApi(
    @SerializedName("resourceId") val resourceId: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("thumbnailUrl") val thumbnailUrl: String? = null,
    @SerializedName("width") val width: Int? = null,
    @SerializedName("height") val height: Int? = null,
    @SerializedName("aspectRatio") val aspectRatio: Double? = null,
    @SerializedName("sortNo") val sortNo: Int = 0,
    @SerializedName("auditStatus") val auditStatus: String? = null,
)
