/*
 * Checks whether the files of a saved history entry for the given type and uuid exist on disk.
 */
package com.obtetro.velravia.marker.android.ui.workdetails.activity

import com.obtetro.velravia.marker.pixelpaint.tools.FileUtils

/** pixel.txt と pixel.json の両方、または image.png があれば true */
internal fun workFilesExist(type: String, uuid: String): Boolean {
    val pixelTxtPath = FileUtils.getHistoryEntryPath(type, uuid, "pixel.txt")
    val pixelJsonPath = FileUtils.getHistoryEntryPath(type, uuid, "pixel.json")
    val imgPath = FileUtils.getHistoryEntryPath(type, uuid, "image.png")
    // && binds tighter than ||, so both pixel files together or image.png alone are enough. For
    // example, pixel.txt alone gives false.
    return FileUtils.fileExists(pixelTxtPath) && FileUtils.fileExists(pixelJsonPath) || FileUtils.fileExists(
        imgPath
    )
}
