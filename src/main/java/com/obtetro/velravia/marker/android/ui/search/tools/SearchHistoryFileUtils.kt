/*
 * Stores recent search queries as a JSON array in a file under the app's files directory, using
 * Gson. Loading and saving both run on the IO dispatcher, and they log any failure and return an
 * empty list instead. Entries pass through normalizeHistory on both read and write.
 */
package com.obtetro.velravia.marker.android.ui.search.tools

import com.base.module.tools.model_base.tools.logWithTag
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obtetro.velravia.marker.android.ZApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

object SearchHistoryFileUtils {

    private const val HISTORY_DIR = "search"
    private const val HISTORY_FILE_NAME = "search_history.json"
    const val DEFAULT_MAX_SIZE = 10

    suspend fun loadSearchHistory(): List<String> = withContext(Dispatchers.IO) {
        runCatching {
            readSearchHistoryFromFile()
        }.onFailure {
            logWithTag("query mall search history fail = ${it.message}", "Pixel")
        }.getOrDefault(ArrayList<String>())
    }

    suspend fun saveSearchHistory(
        historyList: List<String>,
        maxSize: Int = DEFAULT_MAX_SIZE
    ): List<String> = withContext(Dispatchers.IO) {
        runCatching {
            val normalized = normalizeHistory(historyList, maxSize)
            writeSearchHistoryToFile(normalized)
            normalized
        }.onFailure {
            logWithTag("save mall search history fail = ${it.message}", "Pixel")
        }.getOrDefault(ArrayList<String>())
    }

    private fun readSearchHistoryFromFile(): List<String> {
        // Passing false means a missing directory is not created and just yields an empty history.
        val file = getHistoryFile(false) ?: return ArrayList()
        if (!file.exists()) return ArrayList()
        val content = file.readText()
        if (content.isBlank()) return ArrayList()
        val listType = object : TypeToken<List<String>>() {}.type
        // orEmpty turns a null parse result into an empty list.
        val history = Gson().fromJson<List<String>>(content, listType).orEmpty()
        return normalizeHistory(history)
    }

    private fun writeSearchHistoryToFile(historyList: List<String>) {
        // The thrown error is caught by saveSearchHistory's runCatching, which then returns an
        // empty list.
        val file = getHistoryFile(true) ?: error("search history file unavailable")
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()
        file.writeText(Gson().toJson(historyList))
    }

    private fun getHistoryFile(createDir: Boolean): File? {
        val dir = File(ZApp.instance.filesDir, HISTORY_DIR)
        // Returns null when the directory is missing and either creation was not requested or
        // mkdirs failed.
        if (!dir.exists() && (!createDir || !dir.mkdirs())) {
            return null
        }
        return File(dir, HISTORY_FILE_NAME)
    }

    // Trims entries, drops empty ones and duplicates, and keeps at most maxSize of them.
    private fun normalizeHistory(
        historyList: List<String>,
        maxSize: Int = DEFAULT_MAX_SIZE
    ): List<String> {
        // The linked set keeps each entry's first occurrence in its original order. For example,
        // [" a", "a ", "", "b"] with maxSize 1 becomes "a", "", "b", then "a", "b", then ["a"]. A
        // maxSize of zero or less still keeps one entry.
        val validMax = maxSize.coerceAtLeast(1)
        return historyList
            .mapTo(linkedSetOf()) { it.trim().toString() }
            .filter { it.isNotEmpty() }
            .take(validMax)
            .toMutableList()
    }
}
