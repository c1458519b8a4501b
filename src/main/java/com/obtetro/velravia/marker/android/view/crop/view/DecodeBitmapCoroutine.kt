package com.obtetro.velravia.marker.android.view.crop.view

import android.graphics.Bitmap
import android.net.Uri

/**
 * Decodes the bitmap at the given URI, wrapping any failure in a [Result].
 *
 * @param uri The URI of the image to decode
 * @return Result containing the decoded Bitmap or an exception
 */
fun PhotoCropView.decodeBitmapCoroutine(uri: Uri): Result<Bitmap> = runCatching {
    // Any exception thrown while decoding becomes a failed Result instead of propagating to the
    // caller.
    decodeBitmapFromUri(uri)
}
