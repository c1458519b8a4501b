/*
 * Gson-mapped result of publishing a comment, giving the comment's id, type, visibility status and
 * attached media.
 */
package com.obtetro.velravia.marker.android.bean.comment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor, and fields missing
 * from the JSON keep an empty id or empty media list.
 */
@Keep
data class BeanCommentPublishApiRecords(
    @SerializedName("commentId")
    val commentId: String = "",

    @SerializedName("commentType")
    val commentType: String? = null,

    @SerializedName("visibleStatus")
    val visibleStatus: String? = null,

    @SerializedName("mediaList")
    val mediaList: List<BeanCommentMediaApi> = emptyList()
)
