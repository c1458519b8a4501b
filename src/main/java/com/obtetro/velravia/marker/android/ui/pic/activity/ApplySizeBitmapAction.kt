/*
 * Pushes the activity's current mSizeBitmap into the preview image view, under
 * BusinessType.velravia, when run is called.
 */
package com.obtetro.velravia.marker.android.ui.pic.activity

import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType

internal class ApplySizeBitmapAction(private val pixel: ActivityPicToPixel) {
    fun run() {
        // When mSizeBitmap is null, run returns without touching the preview.
        val sb = pixel.mSizeBitmap ?: return
        pixel.mContentView.previewImageView.setImage(sb, BusinessType.velravia)
    }
}
