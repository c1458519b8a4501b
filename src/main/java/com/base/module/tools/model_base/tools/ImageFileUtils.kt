/*
 * Helpers that move image and video bytes between files, content URIs, bitmaps and zip archives.
 * Most of them report failure by returning null or false rather than throwing. The suspend
 * functions switch to Dispatchers.IO themselves, while saveBitmapToFile and unzipFile block the
 * calling thread. Saving to the gallery runs in a fixed order: insert a MediaStore row, stream the
 * file into it, then clear IS_PENDING on Q and above, deleting the row if any step fails. No state
 * is shared between calls; generated names come from the current millisecond time.
 */
package com.base.module.tools.model_base.tools

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.WorkerThread
import androidx.core.content.FileProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * File图片保存到相册
 */
suspend fun saveFileToGallery(context: Context, file: java.io.File, img: Boolean = true): Uri? {
    // Checked before switching dispatchers, so a missing file returns null and no MediaStore row
    // is inserted.
    if (!file.exists()) return null
    return withContext(Dispatchers.IO) {
        val values = ContentValues()
        val contentResolver = context.contentResolver
        val currentTime = System.currentTimeMillis()
        val name = if (img) "IMG_${currentTime}.jpg" else "VIDEO_${currentTime}.mp4"
        val type = if (img) "image/jpeg" else "video/mp4"
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
        values.put(MediaStore.MediaColumns.MIME_TYPE, type)
        // DATE_ADDED is stored in seconds and DATE_TAKEN in milliseconds. For example, a
        // currentTime of 123456 ms gives DATE_ADDED 123.
        values.put(MediaStore.MediaColumns.DATE_ADDED, currentTime / 1000)
        values.put(MediaStore.MediaColumns.DATE_TAKEN, currentTime)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, "${Environment.DIRECTORY_DCIM}/AiTuBiZhi")
            // While IS_PENDING is 1, other apps can't see the item until it is reset to 0 after
            // the copy. Both columns are set only on Q and above.
            values.put(MediaStore.MediaColumns.IS_PENDING, 1)
        }

        val collection = if (img) {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }

        // 1. 尝试插入并获取 Uri
        val uri = try {
            // If the insert throws or returns null, the function returns null, and there is no row
            // to clean up.
            contentResolver.insert(collection, values)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return@withContext null

        var success = true
        try {
            val outputStream: OutputStream? = contentResolver.openOutputStream(uri)
            outputStream?.use { output ->
                java.io.FileInputStream(file).use { input ->
                    input.copyTo(output)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            success = false
        }

        // 2. 收尾操作 (更新 IS_PENDING)
        if (success) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Clearing values first means the update sends only IS_PENDING and doesn't
                    // rewrite the name, type or path.
                    values.clear()
                    values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    contentResolver.update(uri, values, null, null)
                }
                return@withContext uri // 成功返回
            } catch (e: Exception) {
                e.printStackTrace()
                // 失败删除脏数据
                contentResolver.delete(uri, null, null)
                return@withContext null
            }
        } else {
            // 失败删除脏数据
            contentResolver.delete(uri, null, null)
            return@withContext null
        }
    }
}

/**
 * Uri 转 Cache Path
 */
suspend fun copyUriToCache(context: Context, uri: Uri): java.io.File? = withContext(Dispatchers.IO) {
    return@withContext try {
        // Two calls in the same millisecond get the same name, so the later call overwrites the
        // earlier file.
        val file = java.io.File(context.cacheDir, "img_cache_${System.currentTimeMillis()}.jpg")
        val inputStream = context.contentResolver.openInputStream(uri)
        val outputStream = java.io.FileOutputStream(file)
        inputStream?.use { input -> outputStream.use { input.copyTo(it) } }
        file
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * 创建临时文件用于拍照
 */
suspend fun createTempImageUri(context: Context, appId: String): Uri = withContext(Dispatchers.IO) {
    // createTempFile inserts random characters between the prefix and the suffix and already
    // creates the empty file, so createNewFile below returns false.
    val photoFile = java.io.File.createTempFile(
        "tmp_image_file_${System.currentTimeMillis()}",
        ".png",
        context.cacheDir
    )
    photoFile.createNewFile()
    // The file is deleted only when the JVM exits normally.
    photoFile.deleteOnExit()

    // 必须匹配 AndroidManifest 中的 authorities
    FileProvider.getUriForFile(
        context,
        "$appId.fileprovider",
        photoFile
    )
}

/**
 * Null or recycled bitmaps give null. The bitmap is written as JPEG at quality 90, and if compress
 * returns false the partial file is deleted.
 */
suspend fun saveBitmapToCache(context: Context, bitmap: Bitmap?): File? {
    return withContext(Dispatchers.IO) {
        try {
            if (bitmap == null || bitmap.isRecycled) return@withContext null
            val cacheFile = File(context.cacheDir, "bitmap_cache_${System.currentTimeMillis()}.jpg")
            val success = FileOutputStream(cacheFile).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
            }
            if (!success) {
                if (cacheFile.exists()) cacheFile.delete()
                return@withContext null
            }
            cacheFile
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}

/**
 * Blocks the caller. PNG is lossless, so the quality of 100 has no effect. If the parent directory
 * of path is missing, FileOutputStream throws and the function returns null.
 */
fun saveBitmapToFile(context: Context, bitmap: Bitmap?, path: String): File? {
    if (null == bitmap) return null
    try {
        if (bitmap.isRecycled) return null
        val file = File(path)
        val success = FileOutputStream(file).use { fos ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        }
        if (!success) {
            if (file.exists()) file.delete()
            return null
        }
        return file
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}

//解压缩文件,解压后删除原始文件
@WorkerThread
fun unzipFile(zipPath: String, unZipPath: String): Boolean {
    try {
        // 检查并创建目标文件夹
        val unZipDir = File(unZipPath)
        if (!unZipDir.exists()) {
            unZipDir.mkdirs()
        }
        val fileName = unZipDir.absolutePath
        // The trailing separator stops a sibling folder passing the prefix test: with a target of
        // /a/out, the path /a/out2/x does not start with /a/out/.
        val unZipDirCanonical = unZipDir.canonicalPath + File.separator
        val inputStream = FileInputStream(zipPath)
        val zipInputStream = java.util.zip.ZipInputStream(inputStream)
        val bis = java.io.BufferedInputStream(zipInputStream)
        var count: Int
        val data = ByteArray(1024)
        var entry: java.util.zip.ZipEntry?
        bis.use {
        // nextEntry moves the stream to the data of the next entry. The copy loop below reads
        // until that entry ends (-1), and then the next iteration advances.
        while ((zipInputStream.nextEntry.also { entry = it }) != null) {
            val name = entry!!.name
            // 过滤无效压缩文件
            if (name.startsWith("__MAC")) {
                continue
            }
            // 只要蒙版文件
            if (name.endsWith("mask.pdf") || name.endsWith("ok.png")) {
                if (entry!!.isDirectory) {
                    continue
                }
                val outFile = File(fileName, name)
                // Skips entries whose canonical path falls outside the target folder, such as
                // ../x/ok.png.
                if (!outFile.canonicalPath.startsWith(unZipDirCanonical)) {
                    continue
                }
                val fos = BufferedOutputStream(FileOutputStream(outFile))
                fos.use {
                    while ((bis.read(data).also { count = it }) != -1) {
                        fos.write(data, 0, count)
                    }
                }
            }
        }
        }
        // 删除压缩文件
        val file = File(zipPath)
        if (file.exists()) {
            file.delete()
        }
        return true
    } catch (e: Throwable) {
        return false
    }
}

/**
 * Only opening the archive runs on Dispatchers.IO; the reads and writes run on the caller's
 * dispatcher. Every matching entry is renamed to fileName plus .svg or .jpg, so a later entry
 * overwrites an earlier one, and PNG data is saved under a .jpg name.
 */
@WorkerThread
suspend fun extractZipImages(zipPath: String, unZipPath: String, fileName: String): Boolean {
    return try {
        val inputStream = withContext(Dispatchers.IO) {
            FileInputStream(zipPath)
        }
        val zipInputStream = java.util.zip.ZipInputStream(inputStream)
        val bis = java.io.BufferedInputStream(zipInputStream)
        var count: Int
        val data = ByteArray(1024)
        var entry: java.util.zip.ZipEntry?
        while ((zipInputStream.nextEntry.also { entry = it }) != null) {
            var name = entry!!.name
            // 过滤无效压缩文件
            if (name.startsWith("__MAC")) continue
            // 只要图片文件
            if (!(name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".svg"))) continue
            name = if (name.endsWith(".svg")) {
                "${fileName}.svg"
            } else {
                "${fileName}.jpg"
            }
            // This check runs after the name filter, so a directory whose name ends in .jpg is
            // still skipped.
            if (entry!!.isDirectory) continue
            val fos = BufferedOutputStream(FileOutputStream("$unZipPath/${name}"))
            while ((bis.read(data).also { count = it }) != -1) {
                fos.write(data, 0, count)
            }
            fos.close()
        }
        bis.close()
        // 删除压缩文件
        val file = File(zipPath)
        if (file.exists()) {
            file.delete()
        }
        // The result is true even if no entry matched and nothing was written.
        true
    } catch (e: Throwable) {
        false
    }
}
