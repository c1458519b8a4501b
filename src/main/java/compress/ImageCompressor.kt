package compress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/**
 * Compresses images before upload: each loaded file is decoded at a sample size that keeps its
 * longer side near MAX_SIDE and written as JPEG into the cache folder. A file that cannot be
 * decoded is returned as it is.
 */
class ImageCompressor private constructor(private val context: Context) {

    companion object {
        private const val MAX_SIDE = 1920
        private const val QUALITY = 80

        fun with(context: Context): ImageCompressor = ImageCompressor(context)
    }

    private val files = mutableListOf<File>()

    fun load(file: File): ImageCompressor {
        files += file
        return this
    }

    fun get(): List<File> = files.map { compress(it) }

    private fun compress(file: File): File {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return file
        var sampleSize = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2
        }
        val bitmap = BitmapFactory.decodeFile(
            file.absolutePath,
            BitmapFactory.Options().apply { inSampleSize = sampleSize }
        ) ?: return file
        val dir = File(context.cacheDir, "compress").apply { mkdirs() }
        val target = File(dir, "${file.nameWithoutExtension}_${System.nanoTime()}.jpg")
        FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        bitmap.recycle()
        return target
    }
}
