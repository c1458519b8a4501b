/*
 * Sets the name text to the current canvas size and, if a size bitmap exists, shows it in the
 * preview.
 */
package com.obtetro.velravia.marker.android.ui.pic.activity

import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType

internal class ShowCanvasSizeAndBitmap(private val pixel: ActivityPicToPixel) {
    fun run() {
        pixel.mContentView.setNameText(pixel.mCanvasSize.toString())
        // The label is set before this check, so it changes even when mSizeBitmap is null.
        val sb = pixel.mSizeBitmap ?: return
        pixel.mContentView.previewImageView.setImage(sb, BusinessType.velravia)
    }
}
