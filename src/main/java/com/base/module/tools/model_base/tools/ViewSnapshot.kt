/*
 * Renders a View into an ARGB_8888 bitmap scaled to a given width and writes it as PNG; both
 * methods return the written path on success and null on any caught failure.
 */
package com.base.module.tools.model_base.tools

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File
import java.io.FileOutputStream

object ViewSnapshot {
    fun saveBitmapToPng(mBitmap: Bitmap, path: String): String? {
        val file = File(path)
        // An existing file is deleted first so the stream writes into a fresh file.
        if (file.exists()) {
            file.delete()
        }
        return runCatching {
            FileOutputStream(path).use { fos ->
                mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            }
            path
        }.getOrNull()
    }

    fun captureViewToFile(mView: View, path: String, maxWidth: Int): String? {
        return runCatching {
            val width = mView.width
            val height = mView.height

            // One factor scales both axes, keeping the aspect ratio. Example: a 1080x2160 view
            // with maxWidth 540 gives factor 0.5 and a 540x1080 bitmap.
            val widthScale = maxWidth.toFloat() / width.toFloat()

            val scaledHeight = (height / width.toFloat() * maxWidth).toInt()

            val mBitmap = Bitmap.createBitmap(maxWidth, scaledHeight, Bitmap.Config.ARGB_8888)

            val canvas = Canvas(mBitmap)

            // The canvas is scaled rather than the view, so the view draws at its own layout size
            // and lands shrunk or enlarged in the bitmap.
            canvas.save()
            canvas.scale(widthScale, widthScale)
            mView.draw(canvas)
            canvas.restore()

            saveBitmapToPng(mBitmap, path)
        }.getOrNull()
    }
}
