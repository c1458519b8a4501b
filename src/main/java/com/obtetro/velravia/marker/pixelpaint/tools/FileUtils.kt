/*
 * Manages the app's on-disk layout for pixel-art works. Nearly every path helper gets its base
 * folder from getDirectory, which prefers the app's external files directory and falls back to a
 * subfolder of the internal filesDir, then appends type, uuid or directory names. The bitmap and
 * palette writers run on the IO dispatcher and report failure by logging, and the bitmap writers
 * also return null, rather than throwing. zipHistory and unZipQrCodeFile move a history/type/uuid
 * folder to and from history/type/zip/type_uuid.zip. loadBeanColors reads the color JSON that
 * saveColorJson writes when that file exists, else the bundled asset, so a saved palette only
 * takes effect after saveColorJson has run.
 */
package com.obtetro.velravia.marker.pixelpaint.tools

import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import app.screen.BaseApplication
import com.base.module.tools.model_base.tools.logWithTag
import com.base.module.tools.model_base.tools.ZipUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.obtetro.velravia.marker.pixelpaint.bean.BeanColor
import com.obtetro.velravia.marker.pixelpaint.bean.BeanParseColor
import com.obtetro.velravia.marker.pixelpaint.extends_.ensureHashPrefix
import com.obtetro.velravia.marker.pixelpaint.extends_.parseColorOrDefault
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FileUtils {
    /**
     * Folder names passed to getDirectory; each becomes its own folder under the external files
     * root or, as a fallback, under filesDir.
     */
    const val temporaryDir = "temporary"
    const val copyDir = "copy"
    const val resourceDir = "resource"
    const val historyDir = "history"
    const val headDir = "head"

    /**
     * Writes the bitmap as a PNG to temporary/fileName.png, replacing any earlier file of that
     * name because FileOutputStream truncates it. Returns the absolute path, or null after logging
     * if any step throws.
     */
    suspend fun saveBitmapToTemporary(bitmap: Bitmap, fileName: String): String? =
        withContext(Dispatchers.IO) {
            return@withContext try {
                val dir = getDirectory(temporaryDir)
                val file = File(dir, "$fileName.png")
                if (!file.exists()) {
                    file.createNewFile()
                }
                FileOutputStream(file).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                }
                file.absolutePath
            } catch (e: Throwable) {
                "save fail = ${e.message}".logWithTag("Pixel")
                null
            }
        }

    suspend fun saveBitmapToPictures(bitmap: Bitmap, fileName: String): String? {
        return withContext(Dispatchers.IO) {
            return@withContext try {
                // On API 30 and above the target is DCIM/pixel; below that it is a pixel folder at
                // the external storage root. The folder is created if absent.
                val picturesPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val dcimFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    val path = dcimFile.absolutePath + File.separator + "pixel"
                    val file = File(path)
                    if (!file.exists()) file.mkdirs()
                    file.absolutePath
                } else {
                    val pictureFile = File(
                        Environment.getExternalStorageDirectory().absolutePath +
                                File.separator + "pixel" + File.separator
                    )
                    if (!pictureFile.exists()) pictureFile.mkdirs()
                    pictureFile.absolutePath
                }

                // For example, fileName "art1" gives the pixel folder path followed by /art1.png,
                // and any existing file there is overwritten.
                val absolutePath = picturesPath + File.separator + fileName + ".png"
                val file = File(absolutePath)
                if (!file.exists()) {
                    file.createNewFile()
                }
                FileOutputStream(file).use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
                absolutePath
            } catch (e: Throwable) {
                "save fail = ${e.message}".logWithTag("Pixel")

                // Unlike saveBitmapToTemporary, a failure here also shows a message to the user,
                // switching to the main dispatcher for that call; the function still returns null.
                withContext(Dispatchers.Main) {
                    ScreenSizeHelper.showMessage(BaseApplication.holder.app, "保存失败")
                }
                null
            }
        }
    }

    /**
     * Replaces the file at getColorJsonPath with the JSON text. Errors are only logged, so callers
     * cannot tell that a write failed.
     */
    suspend fun saveColorJson(colorStr: JsonObject) {
        withContext(Dispatchers.IO) {
            try {
                val dir = getDirectory(temporaryDir)
                val save = File(dir, "velraviaColors_v1.json")
                if (save.exists()) {
                    save.delete()
                }
                save.createNewFile()
                save.writeText(colorStr.toString())
            } catch (e: Throwable) {
                "save fail = ${e.message}".logWithTag("Pixel")
            }

        }
    }

    /**
     * Builds the same path as getHistoryDirectory and getHistoryPath, but creates any missing
     * folders; getHistoryPath only builds the string.
     */
    fun getHistorySubdirectory(type: String, directoryName: String): String {
        val filePath =
            getDirectory(historyDir).absolutePath + File.separator + type + File.separator + directoryName
        val file = File(filePath)
        if (!file.exists()) file.mkdirs()
        return file.absolutePath
    }

    fun getHistoryPath(type: String, directoryName: String): String {
        return getDirectory(historyDir).absolutePath + File.separator + type + File.separator + directoryName
    }

    /**
     * Returns a path only when the archive already exists. The name format matches zipHistory:
     * type "draw" and uuid "abc" give history/draw/zip/draw_abc.zip.
     */
    fun getZipPath(type: String, uuid: String): String? {
        val filePath =
            getDirectory(historyDir).absolutePath + File.separator + type + File.separator + "zip" + File.separator + type + "_" + uuid + ".zip"
        val file = File(filePath)
        return if (file.exists()) file.absolutePath else null
    }

    fun getZipDirectory(type: String): String {
        val filePath =
            getDirectory(historyDir).absolutePath + File.separator + type + File.separator + "zip"
        val file = File(filePath)
        if (!file.exists()) file.mkdirs()
        return file.absolutePath
    }

    /**
     * Always roots at the internal filesDir, not getDirectory, so when external storage is
     * available this folder differs from the one getHistoryPath names.
     */
    private fun getFilesHistoryDirectory(type: String, uuid: String): String {
        val filePath =
            BaseApplication.holder.app.filesDir.absolutePath + File.separator + historyDir + File.separator + type + File.separator + uuid
        val file = File(filePath)
        if (!file.exists()) file.mkdirs()
        return file.absolutePath
    }

    fun getHistoryDirectory(type: String, directoryName: String): String {
        val filePath =
            getDirectory(historyDir).absolutePath + File.separator + type + File.separator + directoryName
        val file = File(filePath)
        if (!file.exists()) file.mkdirs()
        return file.absolutePath
    }

    /**
     * Builds the path without creating the folder or the file.
     */
    fun getHistoryEntryPath(type: String, directoryName: String, fileName: String): String {
        return getDirectory(historyDir).absolutePath + File.separator + type + File.separator + directoryName + File.separator + fileName
    }

    /**
     * Creates the parent folder under the internal filesDir and returns the path of fileName
     * inside it without creating the file. mkdirs reports failure by returning false rather than
     * throwing, so null comes only from an exception.
     */
    fun getHistoryFile(type: String, directoryName: String, fileName: String): String? {
        return try {
            val filePath = BaseApplication.holder.app.filesDir.absolutePath + File.separator +
                    historyDir + File.separator + type + File.separator + directoryName
            val file = File(filePath)
            if (!file.exists()) {
                file.mkdirs()
            }
            file.absolutePath + File.separator + fileName
        } catch (e: Throwable) {
            null
        }
    }

    fun getHistoryFilePath(type: String, uuid: String, fileName: String): String {
        return getFilesHistoryDirectory(type, uuid) + File.separator + fileName
    }

    /**
     * Checks for resource/code/image.png.
     */
    fun hasResourceImage(code: String): Boolean {
        return fileExists(
            getDirectory(resourceDir).absolutePath + File.separator + code + File.separator + "image.png"
        )
    }

    fun fileExists(path: String): Boolean = File(path).exists()

    /**
     * The same file that saveColorJson writes and loadBeanColors reads first.
     */
    fun getColorJsonPath(): String {
        return getDirectory(temporaryDir).absolutePath + File.separator + "velraviaColors_v1.json"
    }

    // Reads the saved color file if present, otherwise the bundled asset of the same name.
    private fun queryColorList(fileName: String): List<BeanColor> {
        val colorPath = getDirectory(temporaryDir).absolutePath + File.separator + fileName
        val colorFile = File(colorPath)
        // The bundled asset is opened only when no saved file exists; both branches parse a JSON
        // array into BeanColor entries.
        return if (!colorFile.exists()) {
            BaseApplication.holder.app.assets.open(fileName).use { inputStream ->
                InputStreamReader(inputStream).use { reader ->
                    val type = object : TypeToken<List<BeanColor>>() {}.type
                    Gson().fromJson(reader, type)
                }
            }
        } else {
            val type = object : TypeToken<List<BeanColor>>() {}.type
            Gson().fromJson<Any>(colorFile.readText(), type) as MutableList<BeanColor>
        }
    }

    /**
     * Selects one palette list from BeanParseColor using business and isNormal, then normalises
     * each entry. It returns null if the chosen key is absent. It has no try block, so asset or
     * parse errors reach the caller.
     */
    fun loadBeanColors(
        isNormal: Boolean,
        business: BusinessType,
        language: String? = null
    ): List<BeanColor>? {
        val colorsPath = getColorJsonPath()
        val colorFile = File(colorsPath)
        val phoneCacheBean: BeanParseColor = if (!colorFile.exists()) {
            BaseApplication.holder.app.assets.open("velraviaColors_v1.json").use { input ->
                InputStreamReader(input).use { reader ->
                    Gson().fromJson(reader, BeanParseColor::class.java)
                }
            }
        } else {
            Gson().fromJson(colorFile.readText(), BeanParseColor::class.java)
        }

        // Use the palette for the given key when it has entries, else the default palette.
        val beans: List<BeanColor>?
        if (business == BusinessType.velravia) {
            beans = if (isNormal) {
                if (phoneCacheBean.pixel[language] != null && phoneCacheBean.pixel[language]!!.isNotEmpty()) {
                    phoneCacheBean.pixel[language]
                } else {
                    phoneCacheBean.pixel["jimu"]
                }
            } else {
                phoneCacheBean.pixel["nomal"]
            }
        } else {
            beans = if (phoneCacheBean.pindou[language] != null && phoneCacheBean.pindou[language]!!.isNotEmpty()) {
                phoneCacheBean.pindou[language]
            } else {
                phoneCacheBean.pindou["old"]
            }
        }

        // Entries are changed in place. The color string goes through ensureHashPrefix before
        // parseColorOrDefault derives colorInt from it, so colorInt follows the rewritten string.
        // A null color stays null and is passed on as it is.
        beans?.forEach { data ->
            data.color = data.color?.ensureHashPrefix()
            data.colorInt = data.color.parseColorOrDefault()
        }
        return beans
    }

    // Without a uuid returns the type directory; with one, its fileType/uuid subdirectory.
    fun getTypeDirectory(type: String, uuid: String? = null, fileType: FileType? = null): String? {
        try {
            val dir = getDirectory(type)
            val filePath = when {
                uuid == null -> dir.absolutePath
                fileType == null -> return null
                else -> dir.absolutePath + File.separator + fileType.name + File.separator + uuid
            }
            val file = File(filePath)
            if (!file.exists()) {
                file.mkdirs()
            }
            return filePath
        } catch (e: Throwable) {
            return null
        }
    }

    /**
     * Deletes any existing head.png and creates an empty one, so each call returns a fresh empty
     * file. It returns null when getExternalFilesDir gives null, with no internal fallback, and an
     * IOException from createNewFile reaches the caller.
     */
    fun getHeadImagePath(): String? {
        val dir = BaseApplication.holder.app.getExternalFilesDir(headDir) ?: return null
        val dirPath = File(dir.absolutePath)
        if (!dirPath.exists()) dirPath.mkdirs()
        val file = File(dirPath.absolutePath + File.separator + "head.png")
        if (file.exists()) file.delete()
        file.createNewFile()
        return file.absolutePath
    }

    fun getConfigPath(type: String, uuid: String): String? {
        return findExistingFile(type, uuid, "config.json")
    }

    fun getThumbPath(type: String, uuid: String): String? {
        return findExistingFile(type, uuid, "thumb.png")
    }

    fun getPixelJsonPath(type: String, uuid: String): String? {
        return findExistingFile(type, uuid, "pixel.json")
    }

    /**
     * Shared by the config, thumb and pixel getters. It returns the path under history/type/uuid
     * only if the file exists, else null.
     */
    private fun findExistingFile(type: String, uuid: String, fileName: String): String? {
        val path = getDirectory(historyDir).absolutePath + File.separator + type + File.separator + uuid + File.separator + fileName
        val file = File(path)
        return if (file.exists()) file.absolutePath else null
    }

    /**
     * Creates copy/directoryName if needed and returns its absolute path.
     */
    fun getCopyDirectory(directoryName: String): String {
        val path = getDirectory(copyDir).absolutePath + File.separator + directoryName
        val copyFile = File(path)
        if (!copyFile.exists()) {
            copyFile.mkdirs()
        }
        return copyFile.absolutePath
    }

    @Throws(IOException::class)
    fun copyRecursively(src: File, dest: File) {
        if (!src.isDirectory) {
            FileInputStream(src).use { input ->
                FileOutputStream(dest).use { output ->
                    input.copyTo(output)
                }
            }
        } else {
            if (!dest.exists()) dest.mkdirs()
            val children = src.list() ?: return
            for (child in children) {
                copyRecursively(File(src, child), File(dest, child))
            }
        }
    }

    /**
     * Archives the entries of history/type/uuid into a fresh type_uuid.zip in the type's zip
     * folder, replacing any older archive. It returns ZipUtils' result, or false when the folder
     * is missing, cannot be listed, or any step throws.
     */
    fun zipHistory(type: String, uuid: String): Boolean {
        try {
            val history = getHistoryPath(type, uuid)
            val zip = getZipDirectory(type)
            val zipFile = File(zip + File.separator + type + "_" + uuid + ".zip")
            if (zipFile.exists()) zipFile.delete()
            zipFile.createNewFile()
            val historyFile = File(history)
            if (!historyFile.exists()) {
                return false
            }
            val files = historyFile.listFiles() ?: return false
            // Only the folder's direct children are passed on. Files ending in .zip, in any letter
            // case, are dropped so an archive inside the folder is not packed into the new one.
            val list = files.filter { !it.extension.equals("zip", ignoreCase = true) }.toMutableList()
            return ZipUtils.zipFiles(list, zipFile)
        } catch (e: Throwable) {
            e.message?.logWithTag("Pixel_ERROR")
            return false
        }
    }

    /**
     * The counterpart of zipHistory: the work's archive is unpacked back into its history
     * directory. A missing archive or a failed unpack gives false.
     */
    fun unZipQrCodeFile(uuid: String, type: String): Boolean {
        return try {
            // A missing archive makes getZipPath return null, which returns false before any
            // unpack is tried.
            val zipFile = File(getZipPath(type, uuid) ?: return false)
            ZipUtils.unzipFile(zipFile, File(getHistoryPath(type, uuid)))
            true
        } catch (e: Throwable) {
            e.message?.logWithTag("Pixel_ERROR")
            false
        }
    }

    /**
     * getExternalFilesDir returns null when shared storage is unavailable, and in that case a
     * folder of the same name under filesDir is created and used. For example, "history" resolves
     * to either the external or the internal history folder, so paths from other helpers follow
     * whichever root is in use.
     */
    private fun getDirectory(dirName: String): File {
        val externalDir = BaseApplication.holder.app.getExternalFilesDir(dirName)
        if (externalDir != null) {
            return externalDir
        }
        val internalDir = BaseApplication.holder.app.filesDir
        val subDir = File(internalDir, dirName)
        if (!subDir.exists()) {
            subDir.mkdirs()
        }
        return subDir
    }
}
