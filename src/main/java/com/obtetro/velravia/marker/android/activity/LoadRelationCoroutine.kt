package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.module_api.room.DBUserManager
import com.obtetro.velravia.marker.pixelpaint.tools.CreatorType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ActivityWorkDetails.LoadRelationCoroutine() {
    // Without a momentId there is nothing to look up, so nothing is launched.
    val momentId = momentId ?: return
    DBUserManager.getInstance().daoPixel().queryByMomentId(momentId)?.let {
        // Rows with status 2 or higher open the finish screen; lower statuses reopen the editor. A
        // missing row launches neither.
        if (it.status >= 2) {
            // Activities are started on the main thread; the lookup runs on the caller's
            // dispatcher.
            withContext(Dispatchers.Main) {
                ActivityFinishWork.start(
                    this@LoadRelationCoroutine,
                    it.uuid,
                    it.businessType,
                    it.type ?: CreatorType.Template.name,
                    strPath = null,
                    strThumbPath = null,
                    it.jimuMode == "block",
                    true,
                    it.templateMomentId
                )
            }
        } else {
            withContext(Dispatchers.Main) {
                ActivityPixelEdit.start(
                    this@LoadRelationCoroutine,
                    CreatorType.Template.ordinal,
                    isBlock = isBlock,
                    businessType = businessType,
                    from = 2,
                    momentId = momentId,
                    copyable = copyable,
                )
            }
        }
    }
}
