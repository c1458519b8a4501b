/*
 * Shows the bitmap it was built with in the pic-to-pixel preview image view, tagged
 * BusinessType.velravia, each time run is called.
 */
package com.obtetro.velravia.marker.android.ui.pic.activity

import android.graphics.Bitmap
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType

internal class ApplyCapturedBitmap(private val pixel: ActivityPicToPixel, private val mBitmap: Bitmap) {
    fun run() {
        pixel.mContentView.previewImageView.setImage(mBitmap, BusinessType.velravia)
    }
}
