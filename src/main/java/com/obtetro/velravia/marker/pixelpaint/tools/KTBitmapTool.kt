/*
 * Writes bitmaps to a file path as PNG and adds an extension that copies every pixel of a bitmap
 * into one array.
 */
package com.obtetro.velravia.marker.pixelpaint.tools

import android.graphics.Bitmap
import com.obtetro.velravia.marker.module_common.tools.printLogE
import java.io.FileOutputStream

object KTBitmapTool {
    fun saveBitmap(path: String, bitmap: Bitmap) {
        // Errors from opening or compressing are only logged, and the method returns normally
        // either way; use closes the stream.
        val e = kotlin.runCatching {
            FileOutputStream(path).use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }.exceptionOrNull()
        if (e != null) {
            printLogE("save bitmap error = ${e.message}", "Pixel_ERROR")
        }
    }

}

// Every pixel of the bitmap, row by row.
fun Bitmap.getPixels(): IntArray {
    val pixels = IntArray(width * height)
    // Stride equals width, so row y starts at index y*width.
    getPixels(pixels, 0, width, 0, 0, width, height)
    return pixels
}
