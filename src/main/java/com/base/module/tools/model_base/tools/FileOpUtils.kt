/*
 * Moves bytes between Android sources and local files: asset, content Uri, plain file, string and
 * stream copies, plus extraction of selected entries from a downloaded zip. Every copy, write and
 * extract method runs its work inside runCatching, so I/O errors come back as null or false
 * instead of exceptions. The chooser intent lets the user pick a zip, whose Uri can be copied
 * locally with copyUriToFile and then unpacked with extractZipToDirectory. The directory helpers
 * build an atbz folder and create it on demand, choosing its parent by SDK level.
 */
package com.base.module.tools.model_base.tools

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.annotation.WorkerThread
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.FileWriter
import java.io.InputStream
import java.util.zip.ZipInputStream

/**
 * 描述：文件工具类
 */
object FileOpUtils {

    fun createZipChooserIntent(title: String): Intent {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        // The MIME type limits the offered items to zip archives, and CATEGORY_OPENABLE keeps only
        // items that ContentResolver.openInputStream can read.
        intent.type = "application/zip"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // Wrapping the request in a chooser shows the app picker with the given title instead of
        // silently using a default app.
        val mediaChooser = Intent.createChooser(intent, title)
        return mediaChooser
    }

    /**
     * 文件流对象复制给文件
     */
    fun copyAssetToFile(mContext: Context, assetsFilePath: String, copyFilePath: String): String? {
        val result = runCatching {
            val copyFile = File(copyFilePath)
            // The existing target is removed before copying, so if the copy then fails the old
            // file is already gone.
            if (copyFile.exists()) {
                copyFile.delete()
            }

            mContext.assets.open(assetsFilePath).use { inputStream ->
                FileOutputStream(copyFile).use { fos ->
                    val bytes = ByteArray(2048)
                    var byteCount: Int
                    // Each pass reads up to 2048 bytes and writes only byteCount of them, because
                    // the final read usually fills the buffer only partly.
                    while (inputStream.read(bytes).also { byteCount = it } != -1) {
                        fos.write(bytes, 0, byteCount)
                    }
                    fos.flush()
                }
            }

            copyFilePath
        }

        // Returns copyFilePath on success, and null if opening the asset, deleting or writing
        // throws.
        return result.getOrNull()
    }

    fun copyFile(inputFile: String, outFile: String): Boolean {
        val result = runCatching {
            // With overwrite set to true an existing outFile is replaced; a missing source or an
            // unwritable target throws, and the method returns false.
            File(inputFile).copyTo(File(outFile), true)
            true
        }
        result.onFailure {
            "copyFile onFailure = ${it.message}"
        }
        return result.getOrDefault(false)
    }

    fun copyUriToFile(mContext: Context, mUri: Uri, copyFilePath: String): String? {
        val result = runCatching {
            val copyFile = File(copyFilePath)
            if (copyFile.exists()) {
                copyFile.delete()
            }
            // openInputStream may return null, in which case the safe call skips the copy and
            // copyFilePath is still returned even though nothing was written.
            mContext.contentResolver.openInputStream(mUri)?.use { inputStream ->
                FileOutputStream(copyFilePath).use { fos ->
                    val bytes = ByteArray(2048)
                    var byteCount: Int
                    while (inputStream.read(bytes).also { byteCount = it } != -1) {
                        fos.write(bytes, 0, byteCount)
                    }
                    fos.flush()
                }
            }
            copyFilePath
        }

        return result.getOrNull()
    }

    /**
     * 用户可见区域：DCIM/atbz 目录（Android 11 以下为外部存储根目录下的 atbz）
     */
    fun getDcimAtbzDirectory(): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + File.separator + "atbz"
            val file = File(path)
            if (!file.exists()) {
                // The mkdirs result is not checked, so the path is returned even if the folder
                // could not be created.
                file.mkdirs()
            }
            return path
        } else {
            val path = Environment.getExternalStorageDirectory().absolutePath + File.separator + "atbz"
            val file = File(path)
            if (!file.exists()) {
                file.mkdirs()
            }
            return file.absolutePath
        }
    }

    /**
     * 用户可见区域图片路径
     */
    fun getDcimAtbzFilePath(fileName: String): String {
        // Calls getDcimAtbzDirectory on every use, so the folder is created on demand; for
        // fileName "a.png" the result is the atbz folder path followed by "/a.png".
        return "${getDcimAtbzDirectory()}${File.separator}${fileName}"
    }

    /**
     * 视频目录：Movies/atbz（Android 11 以下为外部存储根目录下的 atbz）
     */
    fun getMoviesAtbzDirectory(): String {
        // Same layout as the DCIM helper but with DIRECTORY_MOVIES; below API 30 both helpers
        // resolve to the same root atbz folder, so images and videos share it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).absolutePath + File.separator + "atbz"
            val file = File(path)
            if (!file.exists()) {
                file.mkdirs()
            }
            return path
        } else {
            val path = Environment.getExternalStorageDirectory().absolutePath + File.separator + "atbz"
            val file = File(path)
            if (!file.exists()) {
                file.mkdirs()
            }
            return file.absolutePath
        }
    }

    /**
     * 用户可见区域视频路径
     */
    fun getMoviesAtbzFilePath(fileName: String): String {
        return "${getMoviesAtbzDirectory()}${File.separator}${fileName}"
    }

    /**
     * 删除指定文件
     */
    fun deleteFile(filePath: String?) {
        // Null or empty paths are ignored, and a failed delete is silent.
        if (!filePath.isNullOrEmpty()) {
            val originFile = File(filePath)
            if (originFile.exists()) {
                originFile.delete()
            }
        }
    }

    /**
     * 复制文本内容到指定文件中
     */
    fun copyTextFile(inputFilePath: String, outputFile: File): Boolean {
        val result = runCatching {
            // FileWriter opens in overwrite mode, so any existing content of outputFile is
            // replaced rather than appended.
            if (!outputFile.exists()) {
                // 创建新的空文件
                outputFile.createNewFile()
            }

            // Copies characters rather than bytes, decoding and encoding with the platform default
            // charset.
            FileReader(File(inputFilePath)).use { reader ->
                FileWriter(outputFile).use { writer ->
                    val chars = CharArray(2048)
                    var charCount: Int
                    while (reader.read(chars).also { charCount = it } != -1) {
                        writer.write(chars, 0, charCount)
                    }
                    writer.flush()
                }
            }
            true
        }
        result.onFailure {
            "onFailure = ${it.message}"
        }
        return result.getOrDefault(false)
    }

    fun writeStringToFile(strBlock: String, mPath: String): Boolean {
        val result = runCatching {
            val file = File(mPath)
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()
            // Because the file was deleted and recreated first, it holds exactly strBlock
            // afterwards; use closes the writer, which flushes it.
            BufferedWriter(FileWriter(file)).use {
                it.write(strBlock)
            }
            true
        }
        result.onFailure {
        }
        return result.getOrDefault(false)
    }

    fun writeStreamToFile(byteStream: InputStream, mPath: String): Boolean {
        val result = runCatching {
            // use closes byteStream even when the copy fails, so the caller cannot reuse it
            // afterwards; an existing file at mPath is truncated.
            byteStream.use {
                FileOutputStream(mPath).use { fos ->
                    val bytes = ByteArray(2048)
                    var byteCount: Int
                    while (byteStream.read(bytes).also { byteCount = it } != -1) {
                        fos.write(bytes, 0, byteCount)
                    }
                    fos.flush()
                }
            }
            true
        }
        return result.getOrDefault(false)
    }

    /**
     * 解压下载完毕的 zip压缩文件
     * <p>
     * 1.解压 zip 文件
     * 2.删除本地 zip 文件
     */
    @WorkerThread
    fun extractZipToDirectory(
        zipPath: String,
        svgName: String,
        integer: Int?,
    ): Boolean {
        val result = runCatching {
            // The target directory comes from BlockFileInfo.getProgressJsonPath and is created if
            // absent; its absolute path anchors every extracted entry.
            val basePath = BlockFileInfo.getProgressJsonPath(svgName, integer).let {
                val dirFile = File(it)
                if (!dirFile.exists()) {//判断文件目录是否存在
                    dirFile.mkdirs()
                }
                dirFile.absolutePath
            }
            // Reads go through bufferInputStream while nextEntry is called on the inner
            // zipInputStream; a read returning -1 marks the end of the current entry, not of the
            // archive.
            val zipInputStream = ZipInputStream(FileInputStream(zipPath))
            val bufferInputStream = BufferedInputStream(zipInputStream)
            try {
            while (true) {
                val zipEntry = zipInputStream.nextEntry ?: break
                val entryName = zipEntry.name
                // Entries whose names start with __MAC are skipped.
                if (entryName.startsWith("__MAC")) continue
                // 只解压所需文件，mp4 动画文件统一命名为 animation.mp4
                if (entryName.endsWith("mask.pdf") || entryName.endsWith("ok.png") ||
                    entryName.endsWith("clip.png") || entryName.endsWith("block.json") ||
                    entryName.endsWith(".mp4")) {
                    // Non-video entries keep their full entry name, including any folder part,
                    // while every .mp4 becomes animation.mp4, so with two videos the later one
                    // overwrites the earlier.
                    val trueName = if (entryName.endsWith(".mp4")) "animation.mp4" else entryName
                    // 跳过会写到目标目录之外的条目
                    if (!File(basePath, trueName).canonicalPath.startsWith(File(basePath).canonicalPath + File.separator)) continue
                    if (!zipEntry.isDirectory) {
                        val bufferOutputStream = BufferedOutputStream(FileOutputStream("$basePath/$trueName"))
                        try {
                            var readLen: Int
                            val buf = ByteArray(1024)
                            while (bufferInputStream.read(buf).also { readLen = it } != -1) {
                                bufferOutputStream.write(buf, 0, readLen)
                            }
                        } finally {
                            bufferOutputStream.close()
                        }
                    }
                }
            }
            } finally {
                // Closing the buffered stream also closes the wrapped ZipInputStream and
                // FileInputStream.
                bufferInputStream.close()
            }

            //删除下载的 zip包
            File(zipPath).let {
                // The zip is deleted only after the loop finishes without throwing; on any error
                // runCatching returns false and the archive is kept.
                if (it.exists()) it.delete()
            }
            true
        }
        return result.getOrDefault(false)
    }
}
