/*
 * Looks up the local pixel relation row for the activity's moment ID and the current user, stores
 * its uuid on the activity as mCopyUUID, then switches to the main dispatcher to open the
 * finished-work screen or the pixel editor. invoke is suspend because withContext needs a
 * coroutine.
 */
package com.obtetro.velravia.marker.android.ui.workdetails.activity

import app.pixel.PixelSpfConfig
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 依動態 ID 查詢像素關聯資料，記錄 mCopyUUID，
 * 並依狀態在主執行緒開啟完成作品頁或像素編輯器。
 */
internal class CopyUuidTask(private val activity: WorkDetailsActivity) {
    suspend operator fun invoke() {
        // A null momentId ends the call with no lookup, no uuid change and no navigation; a
        // missing user ID is sent as an empty string.
        val id = activity.momentId ?: return
        DBUserManager.getInstance().daoPixel().queryPixelRelationByMomentId(
            id,
            PixelSpfConfig.getInstance().getUserId2() ?: "",
        )?.let { pixel ->
            activity.mCopyUUID = pixel.uuid
            // Status 2 or higher, such as 3, opens ActivityFinishWork; a lower status, such as 1,
            // opens the editor with this moment ID as the template.
            if (pixel.status >= 2) {
                withContext(Dispatchers.Main) {
                    OpenFinishWorkTask(pixel, activity).invoke()
                }
            } else {
                withContext(Dispatchers.Main) {
                    OpenPixelEditTask(activity, pixel, id).invoke()
                }
            }
        }
    }
}
