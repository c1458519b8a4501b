package com.obtetro.velravia.marker.android.ui.pic

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLegacyCanvas
import org.robolectric.util.ReflectionHelpers
import kotlin.math.floor

/**
 * Stands in for the device's drawing of a bitmap through a matrix (Skia), which Robolectric's
 * legacy canvas only describes and its native graphics has no Linux Arm build for: each pixel of
 * the canvas's bitmap takes the source pixel under its centre, as an unfiltered paint draws.
 */
@Implements(value = Canvas::class, isInAndroidSdk = false)
class ShadowPixelCanvas : ShadowLegacyCanvas() {

    @Implementation
    override fun drawBitmap(bitmap: Bitmap?, matrix: Matrix?, paint: Paint?) {
        super.drawBitmap(bitmap, matrix, paint)
        val target = ReflectionHelpers.getField<Bitmap?>(this, "targetBitmap") ?: return
        val inverse = Matrix()
        if (bitmap == null || matrix == null || !matrix.invert(inverse)) return
        val src = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(src, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val dst = IntArray(target.width * target.height)
        target.getPixels(dst, 0, target.width, 0, 0, target.width, target.height)
        val point = FloatArray(2)
        for (y in 0 until target.height) {
            for (x in 0 until target.width) {
                point[0] = x + 0.5f
                point[1] = y + 0.5f
                inverse.mapPoints(point)
                val sx = floor(point[0]).toInt()
                val sy = floor(point[1]).toInt()
                if (sx in 0 until bitmap.width && sy in 0 until bitmap.height) {
                    dst[y * target.width + x] = src[sy * bitmap.width + sx]
                }
            }
        }
        target.setPixels(dst, 0, target.width, 0, 0, target.width, target.height)
    }
}
