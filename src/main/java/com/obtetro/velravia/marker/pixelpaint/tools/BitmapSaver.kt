/*
 * Writes a bitmap to the given file path as a PNG at quality 100, and logs any exception from
 * opening, compressing or closing instead of throwing it.
 */
package com.obtetro.velravia.marker.pixelpaint.tools

import android.graphics.Bitmap
import com.base.module.tools.model_base.tools.logWithTag
import java.io.FileOutputStream

/**
 * Bitmap 以 PNG 格式落盘的工具，失败时记录日志。
 */
object BitmapSaver {

    fun saveBitmapToPng(path: String, bitmap: Bitmap) {
        runCatching {
            // use closes the stream even when compress throws.
            FileOutputStream(path).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
        }.onFailure { error ->
            logWithTag("save bitmap error = ${error.message}", "Pixel_ERROR")
        }
    }
}
