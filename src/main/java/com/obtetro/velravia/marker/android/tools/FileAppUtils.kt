/*
 * Persists a palette color list as JSON in a "temporary" folder under the app's files area and
 * loads it back, both on the IO dispatcher. getTempDir resolves the folder for both calls,
 * savePaletteColor writes the whole list with Gson, and queryPaletteColor reads it back; failures
 * on either side are logged, not thrown to the caller.
 */
package com.obtetro.velravia.marker.android.tools

import com.base.module.tools.model_base.tools.logWithTag
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obtetro.velravia.marker.android.ZApp
import com.obtetro.velravia.marker.pixelpaint.bean.BeanPaletteColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

object FileAppUtils {

    /**
     * Prefers the external app files folder and falls back to the internal one when
     * getExternalFilesDir returns null; with isCreate false a missing folder yields null, and with
     * true a failed mkdirs also yields null.
     */
    private fun getTempDir(isCreate: Boolean): File? {
        //temporary目录
        var file: File? = ZApp.instance.getExternalFilesDir("temporary")
        if (file == null) {
            file = File(ZApp.instance.filesDir, "temporary")
        }
        if (file.exists()) return file

        if (!isCreate) return null
        return if (file.mkdirs()) file else null
    }

    /**
     * Returns null when the folder or file is absent or when reading or parsing throws; otherwise
     * every loaded entry has isSeleted reset to false, so no selection carries over from the saved
     * state.
     */
    suspend fun queryPaletteColor(): MutableList<BeanPaletteColor>? {
        return withContext(Dispatchers.IO) {
            runCatching {
                val tempDir = getTempDir(isCreate = false) ?: return@runCatching null
                val paletteFile = File(tempDir, "PaletteColor.json")
                if (!paletteFile.exists()) return@runCatching null

                val colorStr = paletteFile.readText()
                val tp = object : TypeToken<MutableList<BeanPaletteColor>>() {}
                (Gson().fromJson(colorStr, tp.type) as MutableList<BeanPaletteColor>).apply {
                    forEach {
                        it.isSeleted = false
                    }
                }
            }.onFailure {
                "save fail = ${it.message}".logWithTag("Pixel")
            }.getOrNull()
        }
    }

    suspend fun savePaletteColor(colorList: List<BeanPaletteColor>) {
        withContext(Dispatchers.IO) {
            runCatching {

                val tempDir = getTempDir(isCreate = true)
                if (tempDir == null) {
                    // Throwing sends a missing folder into onFailure, where it is only logged, so
                    // the caller cannot tell a failed save from a successful one.
                    throw IllegalStateException("temporary dir unavailable")
                } else {
                    val paletteFile = File(tempDir, "PaletteColor.json")
                    if (paletteFile.exists()) {
                        paletteFile.delete()
                    }
                    paletteFile.createNewFile()

                    val json = Gson().toJson(colorList)
                    paletteFile.writeText(json)
                }
            }.onFailure {
                "save fail = ${it.message}".logWithTag("Pixel")
            }
        }
    }
}
