/*
 * Gson-mapped body for publishing a comment on a moment, with optional text, ordered media
 * references and an optional client request id.
 */
package com.obtetro.velravia.marker.android.bean.comment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only momentId has no default, so it must be passed. projectId falls back to a fixed value when
 * omitted, and content and mediaList may each be null.
 */
@Keep
data class BeanCommentPublishApiRequest(
    @SerializedName("projectId")
    val projectId: String = "1549315767652646913",

    @SerializedName("momentId")
    val momentId: String,

    @SerializedName("content")
    val content: String? = null,

    @SerializedName("mediaList")
    val mediaList: List<BeanCommentMediaRefApi>? = null,

    @SerializedName("clientRequestId")
    val clientRequestId: String? = null
)
