package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.android.bean.ChildComment
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CommentReplyTracker(
    private val details: ActivityWorkDetails,
    private val childComment: ChildComment
) {
    suspend operator fun invoke() {
        // The user lookup runs on Dispatchers.IO. mobileState is "1" only when a user was found
        // and has a mobile value.
        val dbm = withContext(Dispatchers.IO) { LoadCurrentUserInfoAlt().invoke() }
        details.eventTDClick(
            "commentreply",
            details.businessType ?: BusinessType.velravia.name,
            if (details.isBlock) "block" else "normal",
            details.momentId ?: "",
            mobileState = if (dbm?.mobile == null) "0" else "1",
            pixelId = childComment.commentId ?: ""
        )
    }
}
