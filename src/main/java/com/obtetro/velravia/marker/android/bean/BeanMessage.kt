/*
 * Holds one message record as a plain mutable class; every field has a default, so an instance can
 * be made with no arguments and filled in field by field.
 */
package com.obtetro.velravia.marker.android.bean

/**
 * Not a data class, so equals compares references; msgTime and msgTimestamp are non-null and
 * default to an empty string and zero.
 */
class BeanMessage(
    var messageId: Long? = null,
    var projectId: Long? = null,
    var messageContent: String? = null,
    var hasRead: Boolean? = null,
    var userId: String? = null,
    var sendUserId: String? = null,
    var senderNickname: String? = null,
    var senderAvatar: String? = null,
    var msgTime: String = "",
    var msgTimestamp : Long = 0L,
    var type: String? = null,
    var msgType: String? = null,
    var subType: String? = null,
    var momentId: String? = null,
    var momentThumb: String? = null,
    var businessType: String? = null,
    var commentLevel: Long? = null,
    var commentText: String? = null,
    var commentType: String? = null,
    var rootCommentId: String? = null,
    var parentComment: String? = null,
    var parentCommentId: String? = null,
    var commentId: String? = null,
    var rejectReason: String? = null,
    var commentHasLike: Boolean? = null
)
