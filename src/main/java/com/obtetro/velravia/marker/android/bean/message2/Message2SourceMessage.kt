/*
 * Holds one source message: only messageId is required, and every channel, moment and comment
 * field is a nullable string that defaults to null.
 */
package com.obtetro.velravia.marker.android.bean.message2

/**
 * commentHasLike is the only var, defaults to false, and changing it changes this data class's
 * equals and hashCode.
 */
data class Message2SourceMessage(
    val messageId: String,
    val channel: String? = null,
    val subType: String? = null,
    val momentId: String? = null,
    val momentThumb: String? = null,
    val commentText: String? = null,
    val rootCommentId: String? = null,
    val parentComment: String? = null,
    val parentCommentId: String? = null,
    val commentId: String? = null,
    val commentLevel: String? = null,
    var commentHasLike: Boolean = false
)
