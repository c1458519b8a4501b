/*
 * Wraps one file path and its MIME type in single-element lists and hands them, with the context
 * from BaseApplication.holder, to MediaScanner, starting the scan at once.
 */
package com.base.module.tools.model_base.tools

import app.screen.BaseApplication
import com.obtetro.velravia.marker.android.tools.MediaScanner

/**
 * @props 媒体扫描器
 */
object ShareLauncher {

    const val IMAGE_MIME_TYPE = "image/*"
    const val VIDEO_MIME_TYPE = "video/mp4"

    fun shareMedia(filePath: String, mineType: String) {
        val shareFileList = ArrayList<String>()
        val mimeList = ArrayList<String>()
        shareFileList.add(filePath)
        mimeList.add(mineType)
        MediaScanner(BaseApplication.holder.get(), shareFileList, mimeList).scan()
    }
}
