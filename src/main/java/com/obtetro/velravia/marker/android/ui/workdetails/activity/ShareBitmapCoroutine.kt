/*
 * Draws the displayed work image view into a bitmap, saves it under a millisecond timestamp name,
 * and shares the saved path. It stops quietly when there is no image view or saving returns null.
 */
package com.obtetro.velravia.marker.android.ui.workdetails.activity

import androidx.core.view.drawToBitmap
import com.obtetro.velravia.marker.pixelpaint.tools.FileUtils

/** 表示中の作品画像を保存して共有する */
internal suspend fun shareBitmap(activity: WorkDetailsActivity) {
    val imageView = activity.currentWorkDetailsImageView() ?: return

    val bitmap = imageView.drawToBitmap()
    val timestamp = System.currentTimeMillis().toString()

    val savedImagePath = FileUtils.saveBitmapToPictures(bitmap, timestamp)

    if (savedImagePath != null) {
        activity.share(activity, savedImagePath)
    }
}
