/*
 * Describes the JSON body Gson writes for a comment reply: momentId and commentId are required,
 * and every nullable field defaults to null when omitted.
 */
package com.obtetro.velravia.marker.android.bean.comment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * projectId falls back to a fixed default unless the caller supplies one.
 */
@Keep
data class BeanCommentReplyApiRequest(
    @SerializedName("projectId") val projectId: String = "1549315767652646913",
    @SerializedName("momentId") val momentId: String,
    @SerializedName("commentId") val commentId: String,
    @SerializedName("replyToUserId") val replyToUserId: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("mediaList") val mediaList: List<BeanCommentMediaRefApi>? = null,
    @SerializedName("clientRequestId") val clientRequestId: String? = null
)
