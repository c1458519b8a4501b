/*
 * Zips files and folders and unzips archives through static helpers on the companion, since
 * constructing the class throws. Zipping opens one ZipOutputStream and hands each source to
 * addToZip, which recurses through folders and writes one entry per file or empty folder.
 * Unzipping walks a ZipFile's entries in order and gives each to extractEntry, which skips names
 * that resolve outside the target folder and copies the rest out. The String-path variants map
 * null or blank paths to null through toFileOrNull before delegating.
 */
package com.base.module.tools.model_base.tools

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

/**
 * 压缩解压
 */
@Suppress("unused", "WeakerAccess", "DEPRECATION")
class ZipUtils {
    /**
     * Any instantiation fails, so callers use only the companion members.
     */
    init {
        throw UnsupportedOperationException("u can't instantiate me...")
    }

    companion object {
        /**
         * Size of the copy buffer; each loop writes only the count actually read, so a short final
         * read is not padded.
         */
        const val BUFFER_SIZE = 8192
        /**
         * Treats null and whitespace-only text as blank, e.g. " \t" is blank while " a " is not.
         */
        fun isBlank(value: String?): Boolean {
            if (value == null) {
                return true
            }
            return value.all { Character.isWhitespace(it) }
        }

        /**
         * True when the path already exists as a folder or mkdirs creates it with its parents; a
         * null or a regular file at that path gives false.
         */
        fun ensureDirectory(dir: File?): Boolean {
            return if (dir == null) {
                false
            } else if (dir.exists()) {
                dir.isDirectory
            } else {
                dir.mkdirs()
            }
        }

        /**
         * True when a regular file exists or is newly made; a folder at the path, a parent that
         * can't be made, or an IOException gives false.
         */
        fun createFile(file: File?): Boolean {
            if (file == null) {
                return false
            }
            if (file.exists()) {
                return file.isFile
            }
            if (!ensureDirectory(file.parentFile)) {
                return false
            }
            return try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
                false
            }
        }

        // 查询zip包的comment
        fun listZipComments(zipFile: File?): List<String>? {
            // Null input gives null; otherwise one string per entry in archive order, with an
            // absent comment stored as empty text. An archive that can't be opened throws from the
            // ZipFile constructor.
            if (zipFile == null) return null
            val comments = ArrayList<String>()

            val file = ZipFile(zipFile)
            val entries = file.entries()
            while (entries.hasMoreElements()) {
                val comment = entries.nextElement().comment
                comments.add(comment ?: "")
            }
            file.close()
            return comments
        }


        // 查询zip包的comment
        fun listZipCommentsByPath(zipPath: String?): List<String>? {
            return listZipComments(zipPath.toFileOrNull())
        }

        /**
         * Null or blank paths become null, which the path-based helpers then report as a null list
         * or a false result.
         */
        fun String?.toFileOrNull(): File? {
            return if (isBlank(this)) {
                null
            } else {
                File(this)
            }
        }

        // 列出zip包的所有entry名
        fun listZipEntryNames(zipFile: File?): List<String>? {
            // Lists every entry name in archive order, with directory entries included along with
            // their trailing slash; null input gives null.
            if (zipFile == null) return null
            val names = ArrayList<String>()

            val file = ZipFile(zipFile)
            val entries = file.entries()
            while (entries.hasMoreElements()) {
                val name = entries.nextElement().name
                names.add(name)
            }
            file.close()
            return names
        }

        // 列出zip包的所有entry名
        fun listZipEntryNamesByPath(zipPath: String?): List<String>? {
            return listZipEntryNames(zipPath.toFileOrNull())
        }

        /**
         * Places one entry under the given folder and records it in result. True means keep going,
         * including for a skipped entry; false means stop.
         */
        fun extractEntry(
            zipFile: File?,
            result: MutableList<File>,
            zip: ZipFile,
            entry: ZipEntry
        ): Boolean {
            val zipEntryFile = File(zipFile, entry.name)
            // An entry such as "../x" under "/out" resolves to "/x", fails the containment test
            // and is skipped without being listed.
            if (!isInsideDir(zipFile, zipEntryFile)) {
                return true
            }
            // The entry is listed before it is created, so one whose folder or file then can't be
            // made still appears in result.
            result.add(zipEntryFile)
            if (entry.isDirectory) {
                return ensureDirectory(zipEntryFile)
            }
            if (!createFile(zipEntryFile)) {
                return false
            }
            // use closes both streams even if a read or write throws; an IOException from here
            // ends up in unzipFiltered.
            BufferedInputStream(zip.getInputStream(entry)).use { input ->
                BufferedOutputStream(FileOutputStream(zipEntryFile)).use { output ->
                    val buffer = ByteArray(BUFFER_SIZE)
                    var read = input.read(buffer)
                    while (read != -1) {
                        output.write(buffer, 0, read)
                        read = input.read(buffer)
                    }
                }
            }
            return true
        }

        /**
         * Compares canonical paths, so ".." and symbolic links are resolved first; the appended
         * separator stops "/outside/x" from matching base "/out". A null folder stands for the
         * current working folder.
         */
        private fun isInsideDir(dir: File?, file: File): Boolean {
            val base = (dir ?: File("")).canonicalPath
            val target = file.canonicalPath
            val prefix = if (base.endsWith(File.separator)) base else base + File.separator
            return target == base || target.startsWith(prefix)
        }

        // 解压文件
        fun unzipFile(zipFile: File?, zipFileDir: File?): List<File>? {
            return unzipFiltered(zipFile, zipFileDir, null)
        }

        //解压文件
        fun unzipPath(zipPath: String?, zipDirPath: String?): List<File>? {
            return unzipPathFiltered(zipPath, zipDirPath, null)
        }

        // 解压文件
        fun unzipFiltered(zipFile: File?, zipFileDir: File?, filterEntryName: String?): List<File>? {
            // A null archive or folder gives null; otherwise a list, possibly empty, of what was
            // extracted before the first failure.
            if (zipFile == null || zipFileDir == null) return null
            val result = ArrayList<File>()
            try {
                ZipFile(zipFile).use { zip ->
                    val entries = zip.entries()
                    if (isBlank(filterEntryName)) {
                        while (entries.hasMoreElements()) {
                            val entry = entries.nextElement()
                            if (!extractEntry(zipFileDir, result, zip, entry)) {
                                break
                            }
                        }
                    } else {
                        while (entries.hasMoreElements()) {
                            val entry = entries.nextElement()
                            val name = entry.name
                            // Filters by substring, e.g. "img/" selects "res/img/a.png"; the blank
                            // check above keeps the filter non-null here.
                            if (!name.contains(filterEntryName!!)) {
                                continue
                            }
                            if (!extractEntry(zipFileDir, result, zip, entry)) {
                                break
                            }
                        }
                    }
                }
            } catch (e: IOException) {
                // the files extracted before the failure are still returned
            }
            return result
        }

        //从路径解压文件夹
        fun unzipPathFiltered(zipPath: String?, zipDirPath: String?, filterEntryName: String?): List<File>? {
            return unzipFiltered(zipPath.toFileOrNull(), zipDirPath.toFileOrNull(), filterEntryName)
        }

        // 压缩文件
        @JvmOverloads
        fun zipFile(srcFile: File?, zipFile: File?, comment: String? = null): Boolean {
            if (srcFile == null || zipFile == null) {
                return false
            }
            // The archive file is created or overwritten; leaving use closes the stream, which
            // also completes the archive.
            ZipOutputStream(FileOutputStream(zipFile)).use { zos ->
                return addToZip(srcFile, "", zos, comment)
            }
        }

        /**
         * Writes srcFile under parentRelPath and recurses into folders, so a folder "photos"
         * holding "a.jpg" and an empty "sub" yields "photos/a.jpg" and "photos/sub/". A false from
         * any child stops the walk and is passed up.
         */
        fun addToZip(
            srcFile: File,
            parentRelPath: String,
            zos: ZipOutputStream,
            comment: String?
        ): Boolean {
            // Names are joined with a forward slash on every platform, e.g. dir/sub/a.txt. The
            // top-level call passes an empty parent, so no leading separator appears.
            val zipEntryName = parentRelPath + (if (isBlank(parentRelPath)) "" else "/") + srcFile.name
            if (srcFile.isDirectory) {
                val fileList = srcFile.listFiles()
                // A null from listFiles is handled like an empty folder, so the folder still
                // appears as one entry ending in a slash.
                if (fileList == null || fileList.isEmpty()) {
                    val ze = ZipEntry("$zipEntryName/")
                    ze.comment = comment
                    zos.putNextEntry(ze)
                    zos.closeEntry()
                } else {
                    fileList.forEach { file ->
                        if (!addToZip(file, zipEntryName, zos, comment)) {
                            return false
                        }
                    }
                }
            } else {
                // Each file entry carries the shared comment, and its bytes are streamed in
                // BUFFER_SIZE chunks before the entry is closed.
                BufferedInputStream(FileInputStream(srcFile)).use { bis ->
                    val entry = ZipEntry(zipEntryName)
                    entry.comment = comment
                    zos.putNextEntry(entry)
                    val buffer = ByteArray(BUFFER_SIZE)
                    var read = bis.read(buffer, 0, BUFFER_SIZE)
                    while (read != -1) {
                        zos.write(buffer, 0, read)
                        read = bis.read(buffer, 0, BUFFER_SIZE)
                    }
                    zos.closeEntry()
                }
            }
            return true
        }

        //路径压缩文件
        fun zipPath(srcPath: String?, zipPath: String?): Boolean {
            return zipFile(srcPath.toFileOrNull(), zipPath.toFileOrNull(), null)
        }

        // 路径压缩文件夹
        fun zipPathWithComment(srcPath: String?, zipPath: String?, comment: String?): Boolean {
            return zipFile(srcPath.toFileOrNull(), zipPath.toFileOrNull(), comment)
        }

        // 文件集合压缩
        @JvmOverloads
        fun zipFiles(srcFiles: Collection<File>?, zipFile: File?, comment: String? = null): Boolean {
            // Each source goes at the top level under its own name; two sources with the same name
            // make putNextEntry throw ZipException, which is not caught here.
            if (srcFiles == null || zipFile == null) {
                return false
            }
            ZipOutputStream(FileOutputStream(zipFile)).use { zos ->
                srcFiles.forEach { file ->
                    if (!addToZip(file, "", zos, comment)) {
                        // finish runs before the early return, so the entries already written form
                        // a complete archive.
                        zos.finish()
                        return false
                    }
                }
                zos.finish()
            }
            return true
        }

        // 路径集合压缩
        fun zipPaths(srcPaths: Collection<String>?, zipPath: String?): Boolean {
            return zipPathsWithComment(srcPaths, zipPath, null)
        }

        //路径集合压缩
        fun zipPathsWithComment(srcPaths: Collection<String>?, zipPath: String?, comment: String?): Boolean {
            if (srcPaths == null || zipPath == null) {
                return false
            }
            // A null or blank path in the collection stops the loop and returns false after
            // finishing the entries written so far.
            ZipOutputStream(FileOutputStream(zipPath)).use { zos ->
                srcPaths.forEach { path ->
                    val file = path.toFileOrNull()
                    if (file == null || !addToZip(file, "", zos, comment)) {
                        zos.finish()
                        return false
                    }
                }
                zos.finish()
            }
            return true
        }
    }
}
