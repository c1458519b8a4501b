/*
 * Helpers for decoding image files at reduced size, measuring and recycling bitmaps,
 * center-cropping, and painting a bitmap onto a solid color. Both decode methods make two passes
 * through BitmapFactory: a bounds-only pass fills Options.outWidth/outHeight,
 * calculateInSampleSize turns those into a power-of-two sample size, and a second pass decodes the
 * pixels. Decode and size failures are logged through PixelArtLog and come back as null rather
 * than throwing. centerCrop and addBackgroundColor return new bitmaps and may recycle intermediate
 * or source bitmaps, so callers must track which object they still own.
 */
package com.base.module.tools.model_base.tools

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import androidx.annotation.ColorInt

object BitmapTools {
    const val TAG = "BitmapTools"

    /**
     * 计算合适的采样缩放比例，按 2 的幂进行缩放，使解码出的位图尺寸不小于目标尺寸。
     *
     * @param options 已设置 [BitmapFactory.Options.inJustDecodeBounds] = true 的 options，
     *                解码后包含原始尺寸
     * @param reqWidth 目标宽度
     * @param reqHeight 目标高度
     * @return 建议的 inSampleSize（2 的幂，如 1, 2, 4, 8）
     */
    fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        val origHeight = options.outHeight
        val origWidth = options.outWidth
        var inSampleSize = 1

        // Only an image larger than the target in at least one dimension is reduced; otherwise the
        // sample size stays 1.
        if (origHeight > reqHeight || origWidth > reqWidth) {
            val halfHeight = origHeight / 2
            val halfWidth = origWidth / 2
            // Doubling stops once half the image divided by the size would drop below the target
            // in either dimension, so the decoded bitmap stays at least as large as the target.
            // Example: 4000x3000 to 1000x1000 gives halves 2000x1500; size 1 passes and becomes 2,
            // then 750 < 1000 on height ends the loop at 2, decoding 2000x1500.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }

        PixelArtLog.logDebug(TAG,
            "calculateInSampleSize: original=($origWidth x $origHeight), " +
                "target=($reqWidth x $reqHeight), inSampleSize=$inSampleSize",
        )
        return inSampleSize
    }

    /**
     * 从文件路径解码采样位图，按目标尺寸缩放以减少内存占用。使用 RGB_565 格式。
     *
     * @param path 图像文件绝对路径
     * @param reqWidth 目标宽度
     * @param reqHeight 目标高度
     * @return 采样后的 Bitmap 或 null（解码失败时）
     */
    fun decodeSampledBitmapFromFile(
        path: String,
        reqWidth: Int,
        reqHeight: Int
    ): Bitmap? = try {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // Bounds-only pass: no pixels are allocated, only outWidth/outHeight are filled, and
        // calculateInSampleSize reads them next.
        BitmapFactory.decodeFile(path, options)

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        // inJustDecodeBounds must be cleared or the second decode would again return no bitmap.
        // RGB_565 uses 2 bytes per pixel and drops alpha, half the memory of ARGB_8888.
        options.inJustDecodeBounds = false
        options.inPreferredConfig = Bitmap.Config.RGB_565

        BitmapFactory.decodeFile(path, options)
    } catch (e: Exception) {
        PixelArtLog.logInfo(TAG, "decodeSampledBitmapFromFile failed: ${e.message}")
        null
    }

    /**
     * 从文件路径解码采样位图，保留 Alpha 通道。使用 ARGB_8888 格式。
     *
     * @param path 图像文件绝对路径
     * @param reqWidth 目标宽度
     * @param reqHeight 目标高度
     * @return 采样后的 Bitmap（含 Alpha）或 null（解码失败时）
     */
    fun decodeSampledBitmapFromFileWithAlpha(
        path: String,
        reqWidth: Int,
        reqHeight: Int
    ): Bitmap? {return try {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(path, options)

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        options.inJustDecodeBounds = false
        // Same two-pass flow as decodeSampledBitmapFromFile; ARGB_8888 keeps the alpha channel at
        // 4 bytes per pixel.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888

        BitmapFactory.decodeFile(path, options)
    } catch (e: Exception) {
        PixelArtLog.logInfo(TAG, "decodeSampledBitmapFromFileWithAlpha failed: ${e.message}")
        null
    }
    }

    /**
     * 返回位图占用的内存字节数（Bitmap.getByteCount）。
     *
     * @param bitmap 目标位图
     * @return 字节数
     */
    fun getBitmapByteCount(bitmap: Bitmap): Long = bitmap.byteCount.toLong()

    /**
     * 返回位图占用的内存大小（兆字节）。
     *
     * @param bitmap 目标位图
     * @return 兆字节数
     */
    fun getBitmapSizeMb(bitmap: Bitmap): Float =
        getBitmapByteCount(bitmap) / 1024f / 1024f

    /**
     * 从文件读取图像原始尺寸，不解码像素。
     *
     * @param path 图像文件绝对路径
     * @return Pair(width, height) 或 null（读取失败时）
     */
    fun getImageSize(path: String): Pair<Int, Int>? {
        return try {
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(path, options)
            // A file that cannot be decoded leaves the out dimensions non-positive, so it yields
            // null instead of a bogus size.
            if (options.outWidth > 0 && options.outHeight > 0) {
                Pair(options.outWidth, options.outHeight)
            } else {
                null
            }
        } catch (e: Exception) {
            PixelArtLog.logInfo(TAG, "getImageSize failed: ${e.message}")
            null
        }
    }

    /**
     * 安全回收 Bitmap，若未回收则调用 recycle()。
     *
     * @param bitmap 待回收的位图
     */
    fun recycleBitmap(bitmap: Bitmap?) {
        // Null or already-recycled bitmaps are skipped, so calling this twice on the same bitmap
        // does nothing the second time.
        if (bitmap != null && !bitmap.isRecycled) {
            try {
                bitmap.recycle()
            } catch (e: Exception) {
                PixelArtLog.logInfo(TAG, "recycleBitmap failed: ${e.message}")
            }
        }
    }

    /**
     * 居中裁剪：先等比缩放使覆盖 reqWidth x reqHeight，再从中心裁剪到目标尺寸。
     *
     * @param source 源位图
     * @param reqWidth 目标宽度
     * @param reqHeight 目标高度
     * @return 裁剪并缩放后的新 Bitmap
     */
    fun centerCrop(source: Bitmap, reqWidth: Int, reqHeight: Int): Bitmap {
        val sw = source.width
        val sh = source.height
        // Returns the same instance when the size already matches, so the result is not always a
        // copy of source.
        if (sw == reqWidth && sh == reqHeight) return source

        // The larger factor makes the scaled image cover the target in both dimensions; the maxOf
        // calls keep float truncation from leaving it a pixel short. Example: 400x200 to 100x100
        // gives scale max(0.25, 0.5) = 0.5, scaled 200x100, left 50, top 0.
        val scale = maxOf(reqWidth / sw.toFloat(), reqHeight / sh.toFloat())
        val scaledWidth = maxOf(reqWidth, (sw * scale).toInt())
        val scaledHeight = maxOf(reqHeight, (sh * scale).toInt())
        val scaled = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true)

        val left = (scaledWidth - reqWidth) / 2
        val top = (scaledHeight - reqHeight) / 2
        val result = Bitmap.createBitmap(
            scaled,
            maxOf(0, left),
            maxOf(0, top),
            reqWidth,
            reqHeight
        )
        // createScaledBitmap and createBitmap can hand back an existing instance, so the
        // intermediate is recycled only when it is neither the caller's source nor the returned
        // bitmap.
        if (scaled != source && scaled != result) {
            scaled.recycle()
        }
        return result
    }

    // 将位图绘制到指定底色上，返回新位图并回收原位图
    fun Bitmap.addBackgroundColor(@ColorInt color: Int = -1): Bitmap {
        // The default color -1 is 0xFFFFFFFF, opaque white. The new bitmap is ARGB_8888 and the
        // same size as the receiver, which is drawn at the origin over the fill.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(color)
        canvas.drawBitmap(this, 0f, 0f, null)
        // The receiver is recycled after drawing, so callers must switch to the returned bitmap
        // and not touch the original again.
        if (isRecycled.not()) {
            recycle()
        }
        return bitmap
    }
}
