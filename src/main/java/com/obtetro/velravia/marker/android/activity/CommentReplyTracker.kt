/*
 * Reports a comment-reply click. It first loads the current user on the IO dispatcher, then passes
 * the screen's business type, block mode, moment id and the reply's comment id to the activity's
 * click tracker.
 */
package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.android.bean.ChildComment
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.obtetro.velravia.marker.android.ui.workdetails.activity.WorkDetailsActivity

class CommentReplyTracker(
    private val details: WorkDetailsActivity,
    private val childComment: ChildComment
) {
    suspend operator fun invoke() {
        val dbm = withContext(Dispatchers.IO) { LoadCurrentUserInfoAlt().invoke() }
        // bindNum is "1" only when a user row with a non-null mobile is found; a missing user row
        // also gives "0".
        details.eventTDClick(
            "commentreply",
            details.businessType ?: BusinessType.velravia.name,
            if (details.isBlock) "block" else "normal",
            details.momentId ?: "",
            bindNum = if (dbm?.mobile == null) "0" else "1",
            commentId = childComment.commentId ?: ""
        )
    }
}
