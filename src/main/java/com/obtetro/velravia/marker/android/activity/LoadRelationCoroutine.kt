/*
 * Looks up the stored pixel relation for the screen's moment and the current user, then opens
 * either the finish screen or the pixel editor on the main thread.
 */
package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.module_api.room.DBUserManager
import com.obtetro.velravia.marker.pixelpaint.tools.CreatorType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.obtetro.velravia.marker.android.bean.PixelEditArgs
import com.obtetro.velravia.marker.android.ui.workdetails.activity.WorkDetailsActivity
import session.UserSession

suspend fun WorkDetailsActivity.LoadRelationCoroutine() {
    // With no momentId there is nothing to look up, so no screen opens.
    val momentId = momentId ?: return
    // A missing user id is queried as an empty string, and a null result opens nothing.
    DBUserManager.getInstance().daoPixel().queryPixelRelationByMomentId(momentId, UserSession.userId ?: "")?.let {
        // A status of 2 or more opens the finished-work screen; a lower status reopens the editor.
        if (it.status >= 2) {
            // Starting the activity on Main lets the caller run the query from a background
            // dispatcher.
            withContext(Dispatchers.Main) {
                // A null type falls back to the Template name, and the block flag is true only
                // when jimuMode is exactly "block".
                ActivityFinishWork.start(
                    this@LoadRelationCoroutine,
                    it.uuid,
                    it.businessType,
                    it.type ?: CreatorType.Template.name,
                    packageId = null,
                    source = null,
                    it.jimuMode == "block",
                    true,
                    it.templateMomentId
                )
            }
        } else {
            withContext(Dispatchers.Main) {
                // The editor's arguments come from the activity's own fields, with momentId reused
                // as the template moment id.
                ActivityPixelEdit.start(
                    this@LoadRelationCoroutine, PixelEditArgs(
                    CreatorType.Template.ordinal,
                    isBlock = isBlock,
                    businessType = PixelEditArgs.parseBusinessType(businessType),
                    backType = 2,
                    templateMomentId = momentId,
                    copyable = copyable,
                ))
            }
        }
    }
}
