package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.android.bean.MainComment
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.obtetro.velravia.marker.android.ui.workdetails.activity.WorkDetailsActivity

internal suspend fun WorkDetailsActivity.trackCommentReplyClick(parentComment: MainComment) {
    // The event waits for this lookup; no user or mobile reports "0".
    val dbm = withContext(Dispatchers.IO) {
        loadCurrentUserInfo()
    }
    // Missing business type falls back to velravia; missing ids become empty strings.
    eventTDClick(
        action = "commentreply",
        businessType = businessType ?: BusinessType.velravia.name,
        textureType = if (isBlock) "block" else "normal",
        momentId = momentId ?: "",
        // "1" when the current user has a mobile number, else "0"
        bindNum = dbm?.mobile?.let { "1" } ?: "0",
        commentId = parentComment.commentId ?: ""
    )
}
