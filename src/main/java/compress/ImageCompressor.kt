/*
 * Collects source files through with() and load(), then get() processes them in load order on the
 * calling thread. For each file it reads the bounds, decodes it down-sampled, turns it upright
 * from its EXIF tag, and writes a re-encoded copy under the cache folder. Files are never removed
 * from sources, so a second get() compresses every loaded file again.
 */
package compress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.File
import java.io.IOException
import java.io.FileOutputStream

/**
 * Shrinks images before upload: each loaded file is decoded at a sample size that keeps its long
 * side near MAX_SIDE and written again into the cache folder (PNG stays PNG, anything else becomes
 * JPEG). A file that cannot be decoded is left out of the result.
 */
class ImageCompressor private constructor(private val context: Context) {

    private val sources = mutableListOf<File>()

    fun load(file: File): ImageCompressor = apply { sources.add(file) }

    fun get(): List<File> = sources.mapNotNull { compress(it) }

    private fun compress(source: File): File? {
        // A bounds-only decode fills outWidth and outHeight without allocating pixels; a
        // non-positive size means the file could not be read as an image.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(source.absolutePath, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sampleSize = 1
        // The sample size doubles while halving again would keep the long side at or above
        // MAX_SIDE. For example, with a long side of 4000: 4000/2 = 2000 gives 2, then 4000/4 =
        // 1000 stops, so the decode is about 2000 pixels. A long side of 1000 keeps a sample size
        // of 1.
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2
        }
        val bitmap = BitmapFactory.decodeFile(
            source.absolutePath,
            BitmapFactory.Options().apply { inSampleSize = sampleSize }
        )?.let { applyExifOrientation(source.absolutePath, it) } ?: return null
        val isPng = source.extension.equals("png", ignoreCase = true)
        val outputDir = File(context.cacheDir, CACHE_DIR).apply { mkdirs() }
        // The timestamp keeps repeated runs on the same source from overwriting each other's
        // output.
        val output = File(outputDir, "${source.nameWithoutExtension}_${System.currentTimeMillis()}.${if (isPng) "png" else "jpg"}")
        FileOutputStream(output).use {
            // PNG is lossless and ignores QUALITY; only JPEG output uses it.
            bitmap.compress(if (isPng) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, QUALITY, it)
        }
        // The bitmap is not used after writing, so its pixel memory is freed at once.
        bitmap.recycle()
        return output
    }

    /**
     * EXIF that cannot be read counts as normal orientation, and the bitmap is returned untouched.
     */
    private fun applyExifOrientation(path: String, bitmap: Bitmap): Bitmap {
        val orientation = try {
            ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        } catch (e: IOException) {
            ExifInterface.ORIENTATION_NORMAL
        }
        val matrix = Matrix()
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270f)
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.postScale(-1f, 1f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.postScale(1f, -1f)
            // Transpose is a turn of 90 degrees followed by a horizontal mirror; transverse uses
            // -90 degrees instead.
            ExifInterface.ORIENTATION_TRANSPOSE -> { matrix.postRotate(90f); matrix.postScale(-1f, 1f) }
            ExifInterface.ORIENTATION_TRANSVERSE -> { matrix.postRotate(-90f); matrix.postScale(-1f, 1f) }
            else -> return bitmap
        }
        val oriented = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        // createBitmap may hand back the source itself, so the source is recycled only when a new
        // bitmap was made.
        if (oriented != bitmap) bitmap.recycle()
        return oriented
    }

    companion object {
        private const val MAX_SIDE = 1280
        private const val QUALITY = 80
        private const val CACHE_DIR = "compressed_image"

        fun with(context: Context): ImageCompressor = ImageCompressor(context)
    }
}
