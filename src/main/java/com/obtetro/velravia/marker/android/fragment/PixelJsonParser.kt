/*
 * Loads a history entry's pixel.json and config.json from paths FileUtils builds from type and
 * uuid, and stores the config's colorsCount on the fragment. For the "mixedbead" business it also
 * measures the bounding box of the filled blocks; that size is only logged. runCatching wraps
 * every step, so unreadable files or malformed JSON end in the error log rather than throwing.
 */
package com.obtetro.velravia.marker.android.fragment

import com.base.module.tools.model_base.tools.DebugLog
import com.google.gson.Gson
import com.obtetro.velravia.marker.pixelpaint.bean.BeanPixelConfig
import com.obtetro.velravia.marker.pixelpaint.bean.BeanUUIDConfig
import com.obtetro.velravia.marker.pixelpaint.tools.FileUtils
import com.obtetro.velravia.marker.pixelpaint.tools.ScreenSizeHelper
import java.io.File

fun PreviewFragment.parsePixelJson(type: String, uuid: String, business: String) {
    // Parse pixel.json
    runCatching {
        val pixelJsonPath =
            FileUtils.getHistoryEntryPath(
                type,
                uuid,
                "pixel.json"
            )
        val bean = getBeanPixelConfig(pixelJsonPath)
        val utilConfigPath = FileUtils.getHistoryEntryPath(type, uuid, "config.json")
        val uuidConfig = getUuidConfig(utilConfigPath)
        // A missing config file leaves colorsCount null.
        colorsCount = uuidConfig?.colorsCount
        if (bean != null) {
            // Any other business value skips the measurement and logs null.
            val optimizeSize = if (business == "mixedbead") {
                // Bounding box of the filled blocks, as "columnsXrows"
                ScreenSizeHelper.parseImageSize(bean.imageSize)?.let { size ->
                    var minRow = size.second
                    var minColumn = size.first
                    var maxColumn = 0
                    var maxRow = 0
                    for ((index, color) in bean.filledBlocks) {
                        // Blocks whose color string is "00000000" are left out of the box.
                        if (color != "00000000") {
                            // size.first is the column count, so indices map row-major: with 10
                            // columns, index 23 is row 2, column 3 and index 45 is row 4, column
                            // 5, giving "3X3".
                            val row = index / size.first
                            val column = index % size.first
                            if (column < minColumn) {
                                minColumn = column
                            }
                            if (column > maxColumn) {
                                maxColumn = column
                            }
                            if (row < minRow) {
                                minRow = row
                            }
                            if (row > maxRow) {
                                maxRow = row
                            }
                        }
                    }
                    "${maxColumn - minColumn + 1}X${maxRow - minRow + 1}"
                }
            } else {
                null
            }
            DebugLog.logError("Pixel", "数量= $optimizeSize")
        }
    }.exceptionOrNull()?.let {
        DebugLog.logError("PixelError", "parse pixelJson Text fail ${it.message}")
    }
}

/**
 * Returns null when the file is absent; otherwise parses the whole file text with a new Gson
 * instance.
 */
private fun getBeanPixelConfig(pixelJsonPath: String): BeanPixelConfig? {
    var bean: BeanPixelConfig? = null
    if (FileUtils.fileExists(pixelJsonPath)) {
        val pixelJsonText = File(pixelJsonPath).readText()
        bean = Gson().fromJson(pixelJsonText, BeanPixelConfig::class.java)
    }
    return bean
}

/**
 * Same pattern as getBeanPixelConfig, applied to the entry's config.json.
 */
private fun getUuidConfig(path: String): BeanUUIDConfig? {
    return if (FileUtils.fileExists(path)) {
        val uuidConfigText = File(path).readText()
        Gson().fromJson(uuidConfigText, BeanUUIDConfig::class.java)
    } else null
}
