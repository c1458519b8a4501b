/*
 * Downloads zip archives with OkHttp, unpacks them into working folders, and turns their contents
 * into hall size records, copied config files and rendered PNG images. unZipHallFile first looks
 * in a JSON cache file under the app cache directory. On a miss it downloads, unzips, reads
 * config.json, deletes the working folder and stores the result. unZipOtherUserFile copies
 * config.json and renders pixel.json into a per-id resource folder, then runs a callback on the
 * main thread. unzipFile unpacks into a history folder and hands control to a caller-supplied
 * suspend block. One lock serializes every cache-file read-modify-write, and a second guards the
 * lazily built color card name map.
 */
package com.obtetro.velravia.marker.android.viewModel

import android.graphics.Bitmap
import android.net.Uri
import androidx.annotation.WorkerThread
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.screen.BaseApplication
import com.base.module.tools.model_base.tools.DebugLog
import com.base.module.tools.model_base.tools.Logger
import com.base.module.tools.model_base.tools.logWithTag
import com.google.gson.Gson
import com.obtetro.velravia.marker.android.bean.BeanHallConfigInfo
import com.obtetro.velravia.marker.module_api.net.ApiClient
import com.obtetro.velravia.marker.pixelpaint.bean.BeanPixelConfig
import com.obtetro.velravia.marker.pixelpaint.extends_.normalizeColorString
import com.obtetro.velravia.marker.pixelpaint.extends_.parseColorOrDefault
import com.obtetro.velravia.marker.pixelpaint.tools.FileUtils
import com.obtetro.velravia.marker.pixelpaint.tools.PixelColorV2Config
import com.obtetro.velravia.marker.pixelpaint.tools.ScreenSizeHelper
import com.base.module.tools.model_base.tools.ZipUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.io.InputStreamReader

class ViewModelSyncData : ViewModel() {

    companion object {
        /**
         * File under cacheDir/pixel holding one JSON object whose keys are cache keys and whose
         * values are width, height, optional color card fields and updatedAt.
         */
        private const val HALL_SIZE_CACHE_FILE_NAME = "hall_size_cache.json"
        /**
         * Entry limit for the cache object; trimHallSizeCache evicts entries with the smallest
         * updatedAt until the count is at or below it.
         */
        private const val HALL_SIZE_CACHE_MAX_COUNT = 10000
    }

    /**
     * Held around each read-modify-write of the cache file, so concurrent unZipHallFile calls
     * cannot overwrite each other's entries.
     */
    private val mHallSizeCacheLock = Any()
    private val mColorCardNameMapLock = Any()

    /**
     * Volatile so queryColorCardNameById can read it without the lock once set, as in
     * double-checked initialization; null means not loaded yet, and a failed load stores an empty
     * map that is never reloaded.
     */
    @Volatile
    private var mColorCardNameMap: Map<String, String>? = null

    /**
     * 下载zip包
     */
    @WorkerThread
    private fun asyncDownLoadZip(url: String, path: String): Boolean {
        // Every failure, including the status check below and a missing body hitting !!, is
        // caught, its message logged, and reported as false, so callers only test the Boolean.
        return try {
            val request = Request.Builder()
                .url(url)
                .build()

            val client = ApiClient.getOkHttpClient()
            // execute() blocks the calling thread, so this must run off the main thread; use
            // closes the response even when the status check throws.
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    throw IOException("download fail code=${response.code}")
                }
                response.body!!.byteStream().use { inputStream ->
                    val file = File(path)
                    val parentFile = file.parentFile
                    // Missing parent folders are created so FileOutputStream can open the path; an
                    // existing file there is overwritten.
                    if (parentFile != null && !parentFile.exists()) {
                        parentFile.mkdirs()
                    }
                    FileOutputStream(file).use { outputStream ->
                        val buffer = ByteArray(2048)
                        var length: Int
                        // Copies in 2048-byte chunks until read returns -1 at end of stream.
                        while (inputStream.read(buffer).also { length = it } != -1) {
                            outputStream.write(buffer, 0, length)
                        }
                        outputStream.flush()
                    }
                }
            }
            true
        } catch (e: Throwable) {
            e.message?.logWithTag("Pixel")
            false
        }
    }

    /**
     * Note the argument order: the first path is the destination and the second the source. The
     * source is read whole as text and written out, and any open or IO error yields false.
     */
    private fun copyConfigJsonFile(copyFile: String, unzipFile: String): Boolean {
        val result = runCatching {
            FileWriter(File(copyFile)).use { writer ->
                FileReader(unzipFile).use { reader ->
                    writer.write(reader.readText())
                }
            }
            true
        }
        result.exceptionOrNull()?.let {
            if (Logger.isEnabled()) {
                StringBuilder().apply {
                    append("ERROR 11 = ${it.message}")
                }.toString()
            }
        }
        return result.getOrDefault(false)
    }

    /**
     * Renders the pixel JSON at jsonPath into a PNG at bitmapPath and returns compress's result,
     * or false on any error.
     */
    private fun parseBitmapCreateImage(bitmapPath: String, jsonPath: String): Boolean {
        val result = runCatching {
            val imageFile = File(bitmapPath)
            val jsonFile = File(jsonPath)
            if (!imageFile.exists()) {
                imageFile.createNewFile()
            }
            if (!jsonFile.exists()) {
                // runCatching is inline, so this return leaves the whole method with false rather
                // than only the lambda.
                return false
            }
            val bufferedReader = FileReader(jsonPath)
            val pixelBeanObject = bufferedReader.use { reader ->
                Gson().fromJson(reader, BeanPixelConfig::class.java)
            }
            val width: Int
            val height: Int
            val config: Bitmap.Config
            // An imageSize that ScreenSizeHelper cannot parse ends the method with false before
            // any bitmap is allocated.
            val size = ScreenSizeHelper.parseSize(pixelBeanObject.imageSize) ?: return false
            width = size.first
            height = size.second
            config = Bitmap.Config.ARGB_8888
            // Pixels start as 0, which is fully transparent in ARGB_8888; only filledBlocks keys
            // get a color. Keys are row-major indexes: with width 10, key 23 is row 2, column 3. A
            // key outside 0 until width*height throws and the method returns false.
            val pixelArray = IntArray(width * height)
            val bitmap = Bitmap.createBitmap(width, height, config)
            for ((key, color) in pixelBeanObject.filledBlocks) {
                pixelArray[key] = parseColorOrDefault(normalizeColorString(color))
            }
            bitmap.setPixels(pixelArray, 0, width, 0, 0, width, height)
            // PNG is lossless, so the quality value 100 has no effect on the output.
            FileOutputStream(imageFile).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            }
        }
        result.exceptionOrNull()?.let {
            if (Logger.isEnabled()) {
                StringBuilder().apply {
                    append("ERROR 222 = ${it.message}")
                }.toString()
            }
        }
        return result.getOrDefault(false)
    }

    /**
     * Runs on the IO dispatcher and returns the hall info or null; any exception, including one
     * from the cache helpers, becomes null.
     */
    suspend fun unZipHallFile(url: String, id: String) = withContext(Dispatchers.IO) {
        runCatching {
            val fileName = parseZipFileName(url, id)
            // Example: id "42" and file name "abc_12_1700" give key "42_abc_12", so names that
            // differ only after the second underscore share one entry.
            val cacheKey = "${id}_${normalizeFileNameWithoutTime(fileName)}"
            val cachedSize = queryHallSizeCache(cacheKey)
            if (cachedSize != null) {
                DebugLog.logError("Pixel", "unZipHallFile hit cache key=$cacheKey")
                // A cache hit returns without touching the network or the file system beyond the
                // cache file.
                return@runCatching cachedSize
            }

            DebugLog.logError("Pixel", "fileName = $fileName")
            val copyFilePath = FileUtils.getCopyDirectory(fileName)
            val zipFile = "${copyFilePath}${File.separator}code.zip"
            val copyFile = File(zipFile)
            DebugLog.logError("Pixel", "zipFile = ${copyFile.absolutePath}")
            val zipResult = asyncDownLoadZip(url, zipFile)
            if (zipResult) {
                ZipUtils.unzipFile(copyFile, File(copyFilePath))
                val configPath = "$copyFilePath${File.separator}config.json"
                val configFile = File(configPath)
                val imageResult = this@ViewModelSyncData.readFile(configFile)
                DebugLog.logError("Pixel", "configResult = $configPath")
                // The working folder, zip included, is removed after config.json is read, so only
                // the cache keeps the result.
                deleteFile(File(copyFilePath))
                // Only a successfully parsed config is cached; saveHallSizeCache also skips
                // non-positive sizes.
                imageResult?.let {
                    saveHallSizeCache(cacheKey, it)
                }
                DebugLog.logError("Pixel", "config = $imageResult")
                imageResult
            } else {
                null
            }
        }.getOrElse {
            DebugLog.logError("Pixel", "error")
            null
        }
    }

    /**
     * Deletes depth-first because File.delete fails on a non-empty folder; if listFiles returns
     * null, deleting the folder itself is still attempted.
     */
    private fun deleteFile(file: File) {
        if (file.isDirectory) {
            val files = file.listFiles()
            if (files != null) {
                for (f in files) {
                    deleteFile(f)
                }
            }
            file.delete()
        } else if (file.exists()) {
            file.delete()
        }
    }

    /**
     * Fire-and-forget work in viewModelScope, cancelled when the ViewModel is cleared; an empty
     * url returns before any work starts.
     */
    fun unZipOtherUserFile(url: String, id: String, startActivityFun: () -> Unit) {
        if (url.isEmpty()) return
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                if (Logger.isEnabled()) {
                    StringBuilder().apply {
                        append("fileName = $id")
                    }.toString()
                }
                val copyFilePath = FileUtils.getCopyDirectory(id)
                val zipFile = "${copyFilePath}${File.separator}code.zip"
                val copyFile = File(zipFile)
                if (Logger.isEnabled()) {
                    StringBuilder().apply {
                        append("zipFile = ${copyFile.absolutePath}")
                    }.toString()
                }
                val zipResult = asyncDownLoadZip(url = url, path = zipFile)
                if (!zipResult) {
                    if (Logger.isEnabled()) {
                        StringBuilder().apply {
                            append("download fail, skip unzip id=$id")
                        }.toString()
                    }
                    // return@launch ends the coroutine quietly; the callback never runs and the
                    // caller gets no signal.
                    return@launch
                }
                ZipUtils.unzipFile(copyFile, File(copyFilePath))
                val unZipFile = File(copyFilePath)
                if (Logger.isEnabled()) {
                    StringBuilder().apply {
                        append("unZipFile = ${unZipFile.absolutePath}")
                        append("  copyFilePath = $copyFilePath")
                    }.toString()
                }
                val path = FileUtils.getTypeDirectory("resource")
                if (path == null) {
                    if (Logger.isEnabled()) {
                        StringBuilder().apply {
                            append("create resource dir fail, skip id=$id")
                        }.toString()
                    }
                    return@launch
                }
                // Output goes to resource/<id>, which is created if missing; files already there
                // are overwritten.
                val uuidFilePath = path + File.separator + id
                val uuidFile = File(uuidFilePath)
                if (!uuidFile.exists()) {
                    uuidFile.mkdirs()
                }
                val configPath = copyFilePath + File.separator + "config.json"
                val pixelPath = copyFilePath + File.separator + "pixel.json"
                val forwardConfigPath = uuidFile.absolutePath + File.separator + "config.json"
                val forwardImagePath = uuidFile.absolutePath + File.separator + "image.png"
                // Both branches copy config.json and render pixel.json the same way; only the
                // first adds a log line.
                if (unZipFile.exists() && unZipFile.isDirectory) {
                    val configResult = copyConfigJsonFile(forwardConfigPath, configPath)
                    val imageResult = parseBitmapCreateImage(forwardImagePath, pixelPath)
                    if (Logger.isEnabled()) {
                        StringBuilder().apply {
                            append("unzipFile configResult = $configResult  imageResult = $imageResult")
                        }.toString()
                    }
                    // The callback is switched to the main thread and runs only when the config
                    // copy and the image render both succeed.
                    if (configResult && imageResult) {
                        withContext(Dispatchers.Main) {
                            startActivityFun()
                        }
                    }
                } else {
                    val configResult = copyConfigJsonFile(forwardConfigPath, configPath)
                    val imageResult = parseBitmapCreateImage(forwardImagePath, pixelPath)
                    if (configResult && imageResult) {
                        withContext(Dispatchers.Main) {
                            startActivityFun()
                        }
                    }
                }
            }.onFailure {
                DebugLog.logError("Pixel", "unZipOtherUserFile error = ${it.message}")
                if (Logger.isEnabled()) {
                    StringBuilder().apply {
                        append("ERROR = ${it.message}")
                    }.toString()
                }
            }
        }
    }

    private fun parseZipFileName(url: String, fallbackId: String): String {
        val zipFileName = runCatching {
            Uri.parse(url).lastPathSegment
        }.getOrNull()?.substringBefore("?")?.substringBefore("#")?.trim().orEmpty()
        if (zipFileName.isNotEmpty()) {
            return zipFileName.substringBeforeLast(".zip", "").ifEmpty { fallbackId }
        }
        // Reached only when Uri parsing gives no usable last segment; the same trimming is applied
        // to the raw text after the last slash.
        val tail = url.substringAfterLast("/", "").substringBefore("?").substringBefore("#").trim()
        return tail.substringBeforeLast(".zip", "").ifEmpty { fallbackId }
    }

    private fun normalizeFileNameWithoutTime(fileName: String): String {
        // limit = 3 keeps everything after the second underscore in the third part.
        // "abc_12_1700_x" becomes "abc_12", "abc_12" stays as is, and "abc" is returned unchanged
        // because it has no second part.
        val parts = fileName.split("_", limit = 3)
        val part0 = parts.getOrNull(0) ?: return fileName
        val part1 = parts.getOrNull(1) ?: return fileName
        return "${part0}_${part1}"
    }

    /**
     * Creates cacheDir/pixel when missing; returns null only if the application's cacheDir is
     * null.
     */
    private fun hallSizeCacheFile(): File? {
        val baseDir = BaseApplication.app.cacheDir ?: return null
        val cacheDir = File(baseDir, "pixel")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return File(cacheDir, HALL_SIZE_CACHE_FILE_NAME)
    }

    @Throws(JSONException::class)
    private fun queryHallSizeCache(cacheKey: String): BeanHallConfigInfo? {
        // A missing or unparseable cache file gives a miss; an unparseable file is left on disk
        // untouched here.
        synchronized(mHallSizeCacheLock) {
            val cacheFile = hallSizeCacheFile() ?: return null
            if (!cacheFile.exists()) return null
            val cacheJson = runCatching {
                val raw = cacheFile.readText(Charsets.UTF_8)
                if (raw.isEmpty()) JSONObject() else JSONObject(raw)
            }.onFailure {
                DebugLog.logError("Pixel", "queryHallSizeCache error = ${it.message}")
            }.getOrNull() ?: return null

            val value = cacheJson.optJSONObject(cacheKey) ?: return null
            val width = value.optInt("width", 0)
            val height = value.optInt("height", 0)
            // Entries with missing or non-positive sizes are dropped and the file is rewritten, so
            // they cannot be returned again.
            if (width <= 0 || height <= 0) {
                cacheJson.remove(cacheKey)
                writeHallSizeCache(cacheFile, cacheJson)
                return null
            }

            // A hit refreshes updatedAt and rewrites the file, so eviction in trimHallSizeCache
            // removes the least recently used entries first.
            value.put("updatedAt", System.currentTimeMillis())
            writeHallSizeCache(cacheFile, cacheJson)
            // opt plus toString accepts a colorCardId stored as either a number or a string.
            val colorCardId = value.opt("colorCardId")?.toString()?.trim().orEmpty()
            val colorCardName = value.optString("colorCardName").trim()
            return BeanHallConfigInfo(
                width = width,
                height = height,
                colorCardId = colorCardId.ifEmpty { null },
                colorCardName = colorCardName.ifEmpty { null },
            )
        }
    }

    @Throws(JSONException::class)
    private fun saveHallSizeCache(cacheKey: String, hallInfo: BeanHallConfigInfo) {
        val width = hallInfo.width
        val height = hallInfo.height
        val colorCardId = hallInfo.colorCardId?.trim().orEmpty()
        // The name lookup runs before taking the cache lock, so loading the color card map never
        // holds mHallSizeCacheLock.
        var colorCardName = hallInfo.colorCardName?.trim().orEmpty()
        if (colorCardName.isEmpty() && colorCardId.isNotEmpty()) {
            colorCardName = queryColorCardNameById(colorCardId).orEmpty()
        }
        if (width <= 0 || height <= 0) return
        synchronized(mHallSizeCacheLock) {
            val cacheFile = hallSizeCacheFile() ?: return
            // A read or parse failure falls back to an empty object, so the write below replaces a
            // corrupt file and all its old entries.
            val cacheJson = runCatching {
                if (!cacheFile.exists()) {
                    JSONObject()
                } else {
                    val raw = cacheFile.readText(Charsets.UTF_8)
                    if (raw.isEmpty()) JSONObject() else JSONObject(raw)
                }
            }.onFailure {
                DebugLog.logError("Pixel", "saveHallSizeCache read error = ${it.message}")
            }.getOrNull() ?: JSONObject()

            val value = JSONObject()
            value.put("width", width)
            value.put("height", height)
            if (colorCardId.isNotEmpty()) {
                value.put("colorCardId", colorCardId)
            }
            if (colorCardName.isNotEmpty()) {
                value.put("colorCardName", colorCardName)
            }
            value.put("updatedAt", System.currentTimeMillis())
            // put replaces any existing entry under the same key.
            cacheJson.put(cacheKey, value)
            trimHallSizeCache(cacheJson)
            writeHallSizeCache(cacheFile, cacheJson)
        }
    }

    private fun queryColorCardNameById(colorCardId: String?): String? {
        val id = colorCardId?.trim().orEmpty()
        if (id.isEmpty()) return null
        // Double-checked initialization: the unlocked read covers the common case, and the locked
        // re-check makes sure the map is loaded only once.
        val map = mColorCardNameMap ?: synchronized(mColorCardNameMapLock) {
            mColorCardNameMap ?: loadColorCardNameMap().also { mColorCardNameMap = it }
        }
        return map[id]
    }

    private fun loadColorCardNameMap(): Map<String, String> {
        return runCatching {
            val configs = PixelColorV2Config.queryAllPixelColorList()
            val map = LinkedHashMap<String, String>()
            for (config in configs) {
                val id = config.cardId.trim()
                if (id.isEmpty()) continue
                val baseName = config.name.trim()
                val colorCount = config.colors.size
                // Label examples: name "Basic" with 24 colors gives "Basic 24", an empty name with
                // 24 colors gives "24", and an empty name with no colors is skipped. A repeated
                // card id keeps the last label.
                val label = when {
                    baseName.isNotEmpty() && colorCount > 0 -> "$baseName $colorCount"
                    baseName.isNotEmpty() -> baseName
                    colorCount > 0 -> colorCount.toString()
                    else -> ""
                }
                if (label.isNotEmpty()) {
                    map[id] = label
                }
            }
            map
        }.onFailure {
            DebugLog.logError("Pixel", "loadColorCardNameMap error = ${it.message}")
        }.getOrDefault(emptyMap())
    }

    private fun trimHallSizeCache(cacheJson: JSONObject) {
        // Each pass scans every key and removes one entry, so 10002 entries take two passes.
        while (cacheJson.length() > HALL_SIZE_CACHE_MAX_COUNT) {
            var oldestKey: String? = null
            var oldestUpdatedAt = Long.MAX_VALUE
            val keys = cacheJson.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val item = cacheJson.optJSONObject(key)
                // Entries without updatedAt, or not objects, count as Long.MAX_VALUE and are
                // evicted last. If every entry has that value, oldestKey stays null and the loop
                // stops above the limit.
                val updatedAt = item?.optLong("updatedAt", Long.MAX_VALUE) ?: Long.MAX_VALUE
                if (updatedAt < oldestUpdatedAt) {
                    oldestUpdatedAt = updatedAt
                    oldestKey = key
                }
            }
            if (oldestKey == null) return
            if (cacheJson.remove(oldestKey) == null) return
        }
    }

    /**
     * Rewrites the whole file from the in-memory object; failures are only logged, so the cache on
     * disk may then be stale.
     */
    private fun writeHallSizeCache(cacheFile: File, cacheJson: JSONObject) {
        runCatching {
            val parentDir = cacheFile.parentFile
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs()
            }
            if (!cacheFile.exists()) {
                cacheFile.createNewFile()
            }
            cacheFile.writeText(cacheJson.toString(), Charsets.UTF_8)
        }.onFailure {
            DebugLog.logError("Pixel", "writeHallSizeCache error = ${it.message}")
        }
    }

    private fun readFile(file: File): BeanHallConfigInfo? {
        val result = runCatching {
            val sTxt = StringBuilder()
            InputStreamReader(FileInputStream(file), "UTF-8").use { inputReader ->
                BufferedReader(inputReader).use { reader ->
                    var line: String?
                    while (reader.readLine().also { line = it } != null) {
                        // Lines are joined with no separator, which is harmless for JSON
                        // whitespace.
                        sTxt.append(line)
                    }
                }
            }
            val jsonObject = JSONObject(sTxt.toString())
            // getInt throws if width or height is missing or not numeric, so the method returns
            // null.
            val width = jsonObject.getInt("width")
            val height = jsonObject.getInt("height")
            val colorCardId = jsonObject.opt("colorCardId")?.toString()?.trim().orEmpty()
            // The color card name comes from the local color config lookup, not from config.json.
            val colorCardName = if (colorCardId.isNotEmpty()) queryColorCardNameById(colorCardId) else null
            DebugLog.logError("Pixel", "width = $width,   height = $height")
            BeanHallConfigInfo(
                width = width,
                height = height,
                colorCardId = colorCardId.ifEmpty { null },
                colorCardName = colorCardName,
            )
        }
        result.exceptionOrNull()?.let {
            DebugLog.logError("Pixel", "error = ${it.message}")
        }
        return result.getOrNull()
    }

    /**
     * Returns false when the download fails or anything throws, including invoke itself; otherwise
     * it returns invoke's result.
     */
    suspend fun unzipFile(
        url: String,
        type: String,
        uuid: String,
        copyUUid: String,
        invoke: suspend () -> Boolean,
    ) = withContext(Dispatchers.IO) {
        runCatching {
            // Files unpack into the history subfolder for type and copyUUid; uuid is used only in
            // the log text.
            val uuidFilePath = FileUtils.getHistorySubdirectory(type, copyUUid)
            val zipPath = uuidFilePath + File.separator + "code.zip"
            val copyFile = File(zipPath)
            if (Logger.isEnabled()) {
                StringBuilder().apply {
                    append("unZipFile  uuidFilePath = $uuidFilePath  zipPath = $zipPath")
                    append("  uuid = $uuid")
                    append("  copyUUid = $copyUUid")
                }.toString()
            }
            val downLoadZipResult =
                asyncDownLoadZip(url = url, path = zipPath)
            if (!downLoadZipResult) {
                return@withContext false
            }
            ZipUtils.unzipFile(copyFile, File(uuidFilePath))
            // 解压完成后删除源zip文件
            if (copyFile.exists()) {
                copyFile.delete()
            }
            // invoke runs on the main thread after the files are unpacked and the zip is removed,
            // so it can rely on the extracted files being present.
            withContext(Dispatchers.Main) {
                invoke()
            }
        }.getOrElse {
            DebugLog.logError("PixelError", "unzip fail = ${it.message}")
            false
        }
    }

}
