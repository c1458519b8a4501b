/*
 * Keeps an in-memory list of color cards drawn from one of three sources, in order of preference:
 * JSON the caller supplies, a copy cached in the app's files directory, or a bundled asset.
 * initPixelColor parses the incoming JSON and rewrites the cache when its version differs from the
 * cached one. queryAllPixelColorList fills the list on demand and returns a snapshot. Both public
 * entry points hold one lock, so the list and the cache file change only under it. Read and parse
 * failures become null and fall through to the next source.
 */
package com.obtetro.velravia.marker.pixelpaint.tools

import app.screen.BaseApplication
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.io.File
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

object PixelColorV2Config {
    private const val COLOR_CARD_ASSET_FILE_NAME = "velraviaColors_v3.json"
    private const val COLOR_CARD_CACHE_FILE_NAME = "velraviaColors_v3.json"

    private val mLock = Any()
    private val mGson = Gson()
    /**
     * Captures the generic list type so that Gson builds typed card objects rather than raw maps.
     */
    private val mColorType = object : TypeToken<List<PixelColorBase>>() {}.type
    private val mPixelColorList = mutableListOf<PixelColorBase>()

    data class PixelColorBase(
        val name: String,
        val cardId: String,
        val sequence: Int,
        val status: Int,
        val colors: List<PixelColorTag>,
    )

    data class PixelColorTag(
        val tag: String,
        val color: String,
    )

    data class PixelColorPayload(
        val version: Long,
        val colorCards: List<PixelColorBase>,
        val rawJson: String,
    )

    private fun cacheFile(): File {
        val directory = BaseApplication.app.filesDir
        if (!directory.exists()) {
            directory.mkdirs()
        }
        return File(directory, COLOR_CARD_CACHE_FILE_NAME)
    }

    private fun loadFromCacheOrAssets() {
        val cachePayload = readCachePayload()
        // A cached payload with no cards counts as a miss, so the asset is read instead.
        if (cachePayload != null && cachePayload.colorCards.isNotEmpty()) {
            updateMemoryList(cachePayload.colorCards)
            return
        }

        val assetPayload = readAssetsPayload()
        // If the asset is also missing or cannot be parsed, the in-memory list ends up empty.
        updateMemoryList(assetPayload?.colorCards ?: emptyList())
    }

    // Accepts either {"version": ..., "colorCards": [...]} or a bare array of color cards.
    private fun parsePayload(json: String): PixelColorPayload? {
        if (json.isBlank()) {
            return null
        }

        return kotlin.runCatching {
            val element = JsonParser.parseString(json)
            if (element.isJsonObject) {
                val jsonObject = element.asJsonObject
                // A missing version defaults to 0, the same value a bare array gets, so those
                // payloads compare as equal versions. A non-numeric version throws, and the whole
                // parse then yields null.
                val version = jsonObject.get("version")?.asLong ?: 0L
                // The colorCards element is re-serialized to text. A missing key gives an empty
                // string, which is replaced with [] so that Gson returns an empty list.
                val arrayText = jsonObject.get("colorCards")?.toString().orEmpty().ifBlank { "[]" }
                val colorCards: List<PixelColorBase> = mGson.fromJson(arrayText, mColorType) ?: ArrayList()
                PixelColorPayload(
                    version = version,
                    colorCards = colorCards,
                    rawJson = json,
                )
            } else if (element.isJsonArray) {
                val colorCards: List<PixelColorBase> = mGson.fromJson(json, mColorType) ?: ArrayList()
                PixelColorPayload(
                    version = 0L,
                    colorCards = colorCards,
                    rawJson = json,
                )
            } else {
                // JSON that is a scalar or null is rejected.
                null
            }
        }.getOrNull()
    }

    private fun readAssetsPayload(): PixelColorPayload? {
        val json = kotlin.runCatching {
            BaseApplication.app.assets.open(COLOR_CARD_ASSET_FILE_NAME).use { inputStream ->
                InputStreamReader(inputStream, StandardCharsets.UTF_8).use { reader ->
                    reader.readText()
                }
            }
        }.getOrNull() ?: return null

        return parsePayload(json)
    }

    private fun readCachePayload(): PixelColorPayload? {
        val file = cacheFile()
        if (!file.exists()) {
            return null
        }

        val json = kotlin.runCatching {
            file.readText(StandardCharsets.UTF_8)
        }.getOrNull() ?: return null

        return parsePayload(json)
    }

    /**
     * Write errors are swallowed, and the caller still updates the memory list from the payload.
     */
    private fun saveCacheJson(json: String) {
        kotlin.runCatching {
            val file = cacheFile()
            if (!file.exists()) {
                file.createNewFile()
            }
            file.writeText(json, StandardCharsets.UTF_8)
        }
    }

    private fun updateMemoryList(list: List<PixelColorBase>) {
        mPixelColorList.clear()
        if (list.isNotEmpty()) {
            mPixelColorList.addAll(list)
        }
    }

    fun initPixelColor(json: String? = null) {
        synchronized(mLock) {
            // Null or blank input skips straight to the cache and asset fallback.
            val resolvedJson = json?.takeIf { it.isNotBlank() }
            if (resolvedJson != null) {
                val payload = parsePayload(resolvedJson)
                // Incoming JSON that fails to parse or holds no cards is ignored and never
                // overwrites the cache.
                if (payload != null && payload.colorCards.isNotEmpty()) {
                    val cachePayload = readCachePayload()
                    val currentVersion = cachePayload?.version
                    // The incoming text is written verbatim. For example, with cached version 3,
                    // an incoming version 4 rewrites the file, while an incoming version 3 leaves
                    // it untouched.
                    if (cachePayload == null || currentVersion != payload.version) {
                        saveCacheJson(payload.rawJson)
                    }
                    // Prefer the cached payload when it has the same version and is not empty.
                    val finalPayload = if (cachePayload != null && cachePayload.version == payload.version && cachePayload.colorCards.isNotEmpty()) {
                        cachePayload
                    } else {
                        payload
                    }
                    updateMemoryList(finalPayload.colorCards)
                    return
                }
            }

            loadFromCacheOrAssets()
        }
    }

    fun queryAllPixelColorList(): List<PixelColorBase> {
        return synchronized(mLock) {
            // An empty list triggers a reload on every query, even when both the cache and the
            // asset keep yielding nothing.
            if (mPixelColorList.isEmpty()) {
                loadFromCacheOrAssets()
            }
            // Returns a copy, so callers do not see later clear or addAll calls.
            mPixelColorList.toList()
        }
    }
}
