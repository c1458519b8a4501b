package compress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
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
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(source.absolutePath, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sampleSize = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2
        }
        val bitmap = BitmapFactory.decodeFile(
            source.absolutePath,
            BitmapFactory.Options().apply { inSampleSize = sampleSize }
        ) ?: return null
        val isPng = source.extension.equals("png", ignoreCase = true)
        val outputDir = File(context.cacheDir, CACHE_DIR).apply { mkdirs() }
        val output = File(outputDir, "${source.nameWithoutExtension}_${System.currentTimeMillis()}.${if (isPng) "png" else "jpg"}")
        FileOutputStream(output).use {
            bitmap.compress(if (isPng) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, QUALITY, it)
        }
        bitmap.recycle()
        return output
    }

    companion object {
        private const val MAX_SIDE = 1280
        private const val QUALITY = 80
        private const val CACHE_DIR = "compressed_image"

        fun with(context: Context): ImageCompressor = ImageCompressor(context)
    }
}
