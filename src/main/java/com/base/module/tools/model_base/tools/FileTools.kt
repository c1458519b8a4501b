/*
 * Copies, writes and deletes files for the app, and extracts a filtered set of entries from an
 * animation zip. Each method stands alone on the singleton and shares no state. Most methods catch
 * every Throwable and report failure as a null or false return instead of throwing. The copy and
 * write helpers replace whatever already sits at the destination. The path helpers create an atbz
 * folder on first use, and the zip extractor writes into the folder from
 * BlockColorFileHelper.getItemDirectory and then removes the source archive.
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
import java.io.PrintWriter
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

/**
 * 文件的工具方法
 */
object FileTools {

    /**
     * 选择zip格式的文件
     */
    fun createZipPickerIntent(title: String): Intent {
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE limits the picker to documents that can be
        // opened as a stream, filtered by the zip MIME type, and the result is wrapped in a
        // chooser that carries the caller's title.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "application/zip"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        return Intent.createChooser(intent, title)
    }

    /**
     * 把asset的文件复制到copyFilePath
     * @return  拷贝成功返回拷贝路径
     */
    fun copyAssetToFile(mContext: Context, assetsFilePath: String, copyFilePath: String): String? {
        return try {
            val outFile = File(copyFilePath)
            // The old file is deleted before the asset is opened, so if opening fails the method
            // returns null and the old file is already gone.
            if (outFile.exists()) {
                outFile.delete()
            }
            mContext.assets.open(assetsFilePath).use { input ->
                FileOutputStream(outFile).use { output ->
                    input.copyTo(output, 2048)
                    output.flush()
                }
            }
            // The caller's own path comes back unchanged, so a non-null result only signals that
            // the copy finished.
            copyFilePath
        } catch (e: Throwable) {
            null
        }
    }

    fun copyFile(inputFile: String, outFile: String): Boolean {
        return try {
            // Passing true for overwrite replaces an existing target, while a missing source
            // throws and ends as false.
            File(inputFile).copyTo(File(outFile), true)
            true
        } catch (e: Throwable) {
            "copyFile onFailure = ${e.message}"
            false
        }
    }

    /**
     * 拷贝mUri到copyFilePath
     */
    fun copyUriToFile(mContext: Context, mUri: Uri, copyFilePath: String): String? {
        return try {
            val outFile = File(copyFilePath)
            if (outFile.exists()) {
                outFile.delete()
            }
            mContext.contentResolver.openInputStream(mUri)?.use { input ->
                FileOutputStream(copyFilePath).use { output ->
                    input.copyTo(output, 2048)
                    output.flush()
                }
            }
            copyFilePath
        } catch (e: Throwable) {
            null
        }
    }

    fun getDcimPath(): String {
        // On API 30 (R) and above the folder is DCIM/atbz under public storage, and below that it
        // is atbz directly under the external storage root, for example root/atbz rather than
        // root/DCIM/atbz.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val albumPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM
            ).absolutePath + File.separator + "atbz"
            val picFile = File(albumPath)
            if (!picFile.exists()) {
                // mkdirs also creates any missing parent folders.
                picFile.mkdirs()
            }
            return albumPath
        } else {
            val picFile = File(
                Environment.getExternalStorageDirectory().absolutePath + File.separator + "atbz"
            )
            if (!picFile.exists()) {
                picFile.mkdirs()
            }
            return picFile.absolutePath
        }
    }

    fun getDcimFile(fileName: String): String {
        // Only joins the name onto the folder and does not create the file.
        return getDcimPath() + File.separator + fileName
    }

    fun getMoviesPath(): String {
        // Uses the same layout as getDcimPath but under MOVIES, so below API 30 both methods
        // return the same folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val albumPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MOVIES
            ).absolutePath + File.separator + "atbz"
            val picFile = File(albumPath)
            if (!picFile.exists()) {
                picFile.mkdirs()
            }
            return albumPath
        } else {
            val picFile = File(
                Environment.getExternalStorageDirectory().absolutePath + File.separator + "atbz"
            )
            if (!picFile.exists()) {
                picFile.mkdirs()
            }
            return picFile.absolutePath
        }
    }

    fun getMoviesFile(fileName: String): String {
        return getMoviesPath() + File.separator + fileName
    }

    fun deleteFile(s: String?) {
        // Null or empty paths are ignored, a missing file is left alone and a failed delete is not
        // reported.
        if (s.isNullOrEmpty()) return
        s.let {
            File(s).run {
                if (exists()) delete()
            }
        }
    }

    /**
     * 复制纯文本文件到outputFile
     */
    fun copyTextFile(inputFilePath: String, outputFile: File): Boolean {
        return try {
            if (!outputFile.exists()) {
                outputFile.createNewFile()
            }
            // FileReader and FileWriter use the platform default charset, and FileWriter truncates
            // outputFile, so createNewFile matters only when the file did not yet exist.
            FileReader(File(inputFilePath)).use { input ->
                FileWriter(outputFile).use { output ->
                    input.copyTo(output, 2048)
                    output.flush()
                }
            }
            true
        } catch (e: Throwable) {
            "onFailure = ${e.message}"
            false
        }
    }

    /**
     * 写入文本到文件
     */
    fun writeTextToFile(strBlock: String, mPath: String): Boolean {
        return try {
            //>>>写入文件
            val file = File(mPath)
            // Deleting and recreating the file ensures no earlier content survives a shorter
            // write.
            if (file.exists()) file.delete()
            file.createNewFile()
            // When use ends, the BufferedWriter flushes and closes the PrintWriter, so the text is
            // on disk before true is returned.
            BufferedWriter(PrintWriter(file)).use {
                it.write(strBlock)
            }

            true
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * 写入Stream到文件，完成后关闭byteStream
     */
    fun writeStreamToFile(byteStream: InputStream, mPath: String): Boolean {
        return try {
            // use closes byteStream even when copying fails, so callers cannot read from it after
            // this call.
            byteStream.use { input ->
                FileOutputStream(mPath).use { output ->
                    input.copyTo(output, 2048)
                    output.flush()
                }
            }
            true
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * 解压动画资源包
     */
    @WorkerThread
    fun unzipAnimationPackage(zipPath: String, svgName: String, integer: Int?): Boolean {
        // Any exception, including one from getItemDirectory, yields false and leaves the zip file
        // in place.
        return try {
            val filePath = BlockColorFileHelper.getItemDirectory(svgName, integer)
            val f = File(filePath)
            if (!f.exists()) {
                f.mkdirs()
            }

            //读取zip资源包，解压到目标目录
            val dirPath = f.absolutePath
            val zis = ZipInputStream(FileInputStream(zipPath))
            // Closing bis through use also closes zis and the underlying FileInputStream.
            val bis = BufferedInputStream(zis)
            var ze: ZipEntry?
            bis.use {
                while (zis.nextEntry.also { ze = it } != null) {
                    var entryName = ze!!.name
                    // Entries whose names start with __MAC are skipped entirely.
                    if (entryName.startsWith("__MAC")) continue
                    //过滤获取的文件
                    val isHaveEntry = entryName.endsWith("mask.pdf") ||
                            entryName.endsWith("ok.png") ||
                            entryName.endsWith("clip.png") ||
                            entryName.endsWith("block.json") ||
                            entryName.endsWith(".mp4")

                    // Only names ending in mask.pdf, ok.png, clip.png, block.json or .mp4 pass,
                    // and a nested name such as a/ok.png keeps its folder, which must already
                    // exist under dirPath for the write to succeed.
                    if (isHaveEntry) {
                        // Every .mp4 is renamed to animation.mp4, so if the archive holds several
                        // videos the last one extracted wins.
                        if (entryName.endsWith(".mp4")) entryName = "animation.mp4"
                        if (!ze!!.isDirectory) {
                            // 跳过解压后会落在目标目录之外的条目
                            val outFile = File(dirPath, entryName)
                            // Appending the separator stops a sibling folder such as dirPath2 from
                            // passing the prefix test, and an entry like ../x resolves outside the
                            // folder and is skipped.
                            if (!outFile.canonicalPath.startsWith(File(dirPath).canonicalPath + File.separator)) continue
                            BufferedOutputStream(FileOutputStream("$dirPath/$entryName")).use { fout ->
                                bis.copyTo(fout, 1024)
                            }
                        }
                    }
                }
            }
            // The archive is removed only after every entry was read without error.
            val zipFile = File(zipPath)
            if (zipFile.exists()) zipFile.delete()
            true
        } catch (e: Throwable) {
            false
        }
    }
}
