/*
 * Holds one message record as Gson reads it from JSON, with each property bound to the JSON key of
 * the same name through @SerializedName, and with the content, parent content, related user,
 * action and jump config fields nested as separate Message2 API types. Because every constructor
 * parameter has a default, Kotlin on the JVM also generates a no-argument constructor. Gson can
 * call that constructor, so a key missing from the JSON leaves its default in place: an empty
 * string for messageId and channel, false for read, and null for everything else.
 */
package com.obtetro.velravia.marker.android.bean.message2

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BeanMessage2ApiItem(
    @SerializedName("messageId") val messageId: String = "",
    @SerializedName("projectId") val projectId: String? = null,
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("sendUserId") val sendUserId: String? = null,
    @SerializedName("channel") val channel: String = "",
    @SerializedName("msgType") val msgType: String? = null,
    @SerializedName("subType") val subType: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("content") val content: BeanMessage2ContentApi? = null,
    @SerializedName("senderNickname") val senderNickname: String? = null,
    @SerializedName("senderAvatar") val senderAvatar: String? = null,
    @SerializedName("momentId") val momentId: String? = null,
    @SerializedName("momentThumb") val momentThumb: String? = null,
    @SerializedName("businessType") val businessType: String? = null,
    @SerializedName("commentLevel") val commentLevel: String? = null,
    @SerializedName("commentText") val commentText: String? = null,
    @SerializedName("commentType") val commentType: String? = null,
    @SerializedName("rootCommentId") val rootCommentId: String? = null,
    @SerializedName("parentComment") val parentComment: String? = null,
    @SerializedName("parentCommentId") val parentCommentId: String? = null,
    @SerializedName("parentContent") val parentContent: BeanMessage2ContentApi? = null,
    @SerializedName("commentId") val commentId: String? = null,
    @SerializedName("rejectReason") val rejectReason: String? = null,
    @SerializedName("relatedUser") val relatedUser: BeanMessage2RelatedUserApi? = null,
    @SerializedName("readStatus") val readStatus: String? = null,
    @SerializedName("hasRead") val hasRead: Boolean? = null,
    @SerializedName("commentHasLike") val commentHasLike: Boolean? = null,
    @SerializedName("action") val action: BeanMessage2ActionApi? = null,
    @SerializedName("read") val read: Boolean = false,
    @SerializedName("actionType") val actionType: String? = null,
    @SerializedName("jumpConfig") val jumpConfig: BeanMessage2JumpConfigApi? = null,
    @SerializedName("createTime") val createTime: String? = null,
    @SerializedName("msgTimestamp") val msgTimestamp: String? = null
)
