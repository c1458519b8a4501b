/*
 * Holds one top-level comment parsed by Gson: author, text, media, a first page of replies with a
 * cursor for the next, and like and viewer state. Nullable like flags and counts keep an absent
 * value distinct from false or zero.
 */
package com.obtetro.velravia.marker.android.bean.comment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanCommentMainApiItem(
    @SerializedName("commentId") val commentId: String = "",
    @SerializedName("momentId") val momentId: String? = null,
    @SerializedName("author") val author: BeanCommentAuthorApi? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("commentType") val commentType: String? = null,
    @SerializedName("mediaList") val mediaList: List<BeanCommentMediaApi> = emptyList(),
    @SerializedName("visibleStatus") val visibleStatus: String? = null,
    @SerializedName("replyCount") val replyCount: Int = 0,
    @SerializedName("replyPreviewList") val replyPreviewList: List<BeanCommentReplyApiItem> = emptyList(),
    @SerializedName("replyNextCursor") val replyNextCursor: String? = null,
    @SerializedName("liked") val liked: Boolean? = null,
    @SerializedName("unliked") val unliked: Boolean? = null,
    @SerializedName("likeCount") val likeCount: Int? = null,
    @SerializedName("unlikeCount") val unlikeCount: Int? = null,
    @SerializedName("stats") val stats: BeanCommentActionStatsApi? = null,
    @SerializedName("viewerState") val viewerState: BeanCommentViewerStateApi? = null,
    @SerializedName("createTime") val createTime: String? = null,
    @SerializedName("canDelete") val canDelete: Boolean = false,
)
