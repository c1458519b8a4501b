package com.obtetro.velravia.marker.android.bean.message2

/**
 * 互动消息项。
 */
data class Message2InteractionMessageItem(
    val id: String,
    val type: Message2InteractionType,
    val timestamp: Long,
    val triggerUser: Message2TriggerUser,
    val postThumbnailUrl: String,
    val commentContext: Message2CommentContext?,
    val sourceMessage: Message2SourceMessage
)
