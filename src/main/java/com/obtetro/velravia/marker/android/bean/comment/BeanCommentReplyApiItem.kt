/*
 * Holds one comment reply as Gson decodes it from an API response: author, the user and level it
 * answers, text and media, like and unlike data, viewer state and a delete flag. The level may
 * arrive under any of four JSON keys; if several are present, Gson keeps the last one read.
 */
package com.obtetro.velravia.marker.android.bean.comment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keeps the class and its members through code shrinking, since Gson fills fields by reflection;
 * with every parameter defaulted, absent keys keep their defaults.
 */
@Keep
data class BeanCommentReplyApiItem(
    @SerializedName("replyId")
    val replyId: String = "",
    @SerializedName("commentId")
    val commentId: String? = null,
    @SerializedName("author")
    val author: BeanCommentAuthorApi? = null,
    @SerializedName("replyToUserId")
    val replyToUserId: String? = null,
    @SerializedName("replyToNickName")
    val replyToNickName: String? = null,
    @SerializedName(value = "replyToLevel", alternate = ["replyToUserLevel", "targetLevel", "targetUserLevel"])
    val replyToLevel: Int? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("commentType")
    val commentType: String? = null,
    @SerializedName("mediaList")
    val mediaList: List<BeanCommentMediaApi> = emptyList(),
    @SerializedName("visibleStatus")
    val visibleStatus: String? = null,
    @SerializedName("liked")
    val liked: Boolean? = null,
    @SerializedName("unliked")
    val unliked: Boolean? = null,
    @SerializedName("likeCount")
    val likeCount: Int? = null,
    @SerializedName("unlikeCount")
    val unlikeCount: Int? = null,
    @SerializedName("stats")
    val stats: BeanCommentActionStatsApi? = null,
    @SerializedName("viewerState")
    val viewerState: BeanCommentViewerStateApi? = null,
    @SerializedName("createTime")
    val createTime: String? = null,
    @SerializedName("canDelete")
    val canDelete: Boolean = false,
)
