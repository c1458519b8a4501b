/*
 * Draws the detail header view into a bitmap, saves it to pictures under a millisecond timestamp
 * name, and shares the saved result; a missing view or failed save shares nothing.
 */
package com.obtetro.velravia.marker.android.activity

import androidx.core.view.drawToBitmap
import com.obtetro.velravia.marker.pixelpaint.tools.FileUtils
import com.obtetro.velravia.marker.android.ui.workdetails.activity.WorkDetailsActivity

suspend fun WorkDetailsActivity.ShareHeaderImageCoroutine() {
    val headerView = headerViewDetailImage ?: return
    val bitmap = headerView.drawToBitmap()
    FileUtils.saveBitmapToPictures(bitmap, System.currentTimeMillis().toString())?.let {
        share(this, it)
    }
}
