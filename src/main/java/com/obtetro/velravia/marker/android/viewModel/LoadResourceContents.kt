/*
 * Resolves the resource directory and passes the snapshot's code and resource URL to
 * DownloadTemplateZip on the IO dispatcher.
 */
package com.obtetro.velravia.marker.android.viewModel

import com.obtetro.velravia.marker.module_api.bean.BeanResourceContentsDBM
import com.obtetro.velravia.marker.pixelpaint.tools.FileUtils
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 下载资源 zip 包并以新 uuid 保存为模板，返回 (文件名, 类型)
 */
suspend fun ViewModelPixel.LoadResourceContents(contentsDBM: BeanResourceContentsDBM?): Pair<String, String>? {
    if (contentsDBM == null) return null

    // A fresh random UUID names the saved template, so each load is saved under its own name.
    val resourceFileName = UUID.randomUUID().toString()
    // Null snapshot fields pass through as they are, and DownloadTemplateZip then returns null.
    val code = contentsDBM.contentSnapshot?.code
    val zipUrl = contentsDBM.contentSnapshot?.resource


    val fileDirector = FileUtils.getTypeDirectory("resource")

    return withContext(Dispatchers.IO) {
        DownloadTemplateZip(fileDirector, zipUrl, code, resourceFileName)
    }
}
