package com.obtetro.velravia.marker.android.bean.message2

/**
 * 评论相关上下文信息。
 */
data class Message2CommentContext(
    val content: String,
    val isImageComment: Boolean,
    val parentContent: String?,
    val isImageParentComment: Boolean
)
