/*
 * Fetches the url as a bitmap through Glide and blocks until it is decoded, so callers must run it
 * off the main thread.
 */
package com.obtetro.velravia.marker.android.fragment

import android.graphics.Bitmap
import app.screen.TemplateConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey

internal fun PreviewFragment.loadThumbnailBitmap(url: String): Bitmap {
    return Glide.with(this)
        .asBitmap()
        .load(url)
        .signature(ObjectKey(System.currentTimeMillis()))
        .submit(TemplateConfig.getBottomSheetHeight(), TemplateConfig.getBottomSheetMaxHeight())
        .get()
}
