/*
 * Wraps a single file path and MIME type in one-element lists and passes them, with the
 * application context, to MediaScanner, then starts its scan.
 */
package com.base.module.tools.model_base.tools

import com.base.module.tools.model_base.BaseApp
import com.obtetro.velravia.marker.android.tools.MediaScanner

import java.util.ArrayList

object ScanLocalMediaUtils {
    const val imageMimeType = "image/*"
    const val videoMimeType = "video/mp4"
    fun scanMediaFile(filePath: String, mineType: String) {
        val paths = ArrayList<String>()
        val mineTypes = ArrayList<String>()
        paths.add(filePath)
        mineTypes.add(mineType)
        MediaScanner(BaseApp.getAppContext(), paths, mineTypes).scan()
    }
}
