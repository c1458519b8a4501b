/*
 * Holds a slimmer reply record decoded by Gson, with ids, type, visibility and media but no author
 * or like data.
 */
package com.obtetro.velravia.marker.android.bean.comment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter is defaulted, so a missing mediaList decodes as an empty list.
 */
@Keep
data class BeanCommentReplyApiRecords(
    @SerializedName("replyId")
    val replyId: String = "",
    @SerializedName("commentId")
    val commentId: String? = null,
    @SerializedName("commentType")
    val commentType: String? = null,
    @SerializedName("visibleStatus")
    val visibleStatus: String? = null,
    @SerializedName("mediaList")
    val mediaList: List<BeanCommentMediaApi> = emptyList(),
)
