/*
 * Displays the activity's mSizeBitmap in the preview image view, tagged BusinessType.velravia.
 */
package com.obtetro.velravia.marker.android.ui.pic.activity

import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType

internal class ApplySizeBitmapRetry(private val pixel: ActivityPicToPixel) {
    fun run() {
        // A null mSizeBitmap ends run early and leaves the current preview image unchanged.
        val sizeBitmap = pixel.mSizeBitmap ?: return
        pixel.mContentView.previewImageView.setImage(sizeBitmap, BusinessType.velravia)
    }
}
