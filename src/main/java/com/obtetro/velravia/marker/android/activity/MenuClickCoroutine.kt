/*
 * Handles the work-details menu action by opening the preview, first loading and unzipping the
 * stored relation when no uuid is known, then logs a click event.
 */
package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.module_api.room.DBUserManager
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.obtetro.velravia.marker.android.ui.workdetails.activity.WorkDetailsActivity

suspend fun WorkDetailsActivity.MenuClickCoroutine() {
    // When either uuid is already known, the preview opens without a database read.
    if (uuid != null || queryUUID != null) {
        controlPreviewFragment(true)
    } else {
        // Without a productId neither branch opens the preview, but the event below still fires.
        productId?.let { id ->
            DBUserManager.getInstance().daoPixel().queryPixelRelationById(id)
                .apply {
                    // unZipFile is given the query result even when it is null.
                    unZipFile(this)
                    if (this != null) {
                        // Caching the uuid in queryUUID sends later clicks down the first branch.
                        queryUUID = uuid
                        withContext(Dispatchers.Main) {
                            controlPreviewFragment(true)
                        }
                    }
                }
        }
    }
    // The event fires on every path, with "1" or "0" standing for copyable.
    eventTDClick(
        "menu",
        businessType ?: BusinessType.velravia.name,
        textureType = if (isBlock) "block" else "normal",
        momentId = momentId ?: "",
        repaintAble = if (copyable) "1" else "0",
        option = "design"
    )
}
