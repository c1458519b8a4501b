package com.obtetro.velravia.marker.android.bean.message2

import app.model.FollowStatus

/**
 * 新朋友消息项。
 */
data class Message2NewFriendItem(
    val id: String,
    val userId: String,
    val username: String,
    val avatarUrl: String,
    val timestamp: Long,
    var followStatus: FollowStatus,
    val sourceMessage: Message2SourceMessage
)
