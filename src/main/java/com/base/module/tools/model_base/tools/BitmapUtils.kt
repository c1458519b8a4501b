/*
 * Writes a Bitmap or a scaled snapshot of a View to a PNG file and returns the written path, or
 * null if any step throws. saveViewSnapshot draws the view into a new bitmap of the requested
 * width and passes it to saveAsPng.
 */
package com.base.module.tools.model_base.tools

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File
import java.io.FileOutputStream

object BitmapUtils {
    /**
     * 保存Bitmap为PNG
     */
    fun saveAsPng(mBitmap: Bitmap, path: String): String? {
        File(path).takeIf { it.exists() }?.delete()
        return runCatching {
            FileOutputStream(path).use { out ->
                mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
            path
        }.getOrNull()
    }

    /**
     * 保存View的截图
     */
    fun saveViewSnapshot(mView: View, path: String, targetWidth: Int): String? {
        return runCatching {
            val viewWidth = mView.width
            val viewHeight = mView.height
            val ratio = targetWidth.toFloat() / viewWidth.toFloat()
            // Height keeps the view's aspect ratio. For example, a 200x100 view with targetWidth
            // 400 gives ratio 2 and a 400x200 bitmap.
            val mBitmap = Bitmap.createBitmap(targetWidth, (viewHeight / viewWidth.toFloat() * targetWidth).toInt(), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(mBitmap)
            canvas.save()
            canvas.scale(ratio, ratio)
            mView.draw(canvas)
            canvas.restore()
            // This return is non-local, so a failed save exits saveViewSnapshot with null.
            saveAsPng(mBitmap, path) ?: return null
            path
        }.getOrNull()
    }

}
