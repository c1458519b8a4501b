package com.obtetro.velravia.marker.android.bean.relationship

import app.model.FollowStatus

/**
 * Outcome of one follow or unfollow request. source and position are the caller's own tags, sent
 * back so each page picks out its results; the counts are set only on success, message only on
 * failure.
 */
data class RelationshipFollowActionResult(
    val source: String,
    val targetUserId: String,
    val position: Int?,
    val isFollow: Boolean,
    val success: Boolean,
    val followStatus: FollowStatus,
    val followerCount: Int? = null,
    val followingCount: Int? = null,
    val message: String? = null
)
