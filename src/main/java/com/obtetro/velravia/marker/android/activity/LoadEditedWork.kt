/*
 * Restores a saved album entry identified by editUUid. It loads the saved pixel config into the
 * edit preview view and shows the stored thumbnail on the product image. Both files come from the
 * same history entry directory. This function does not switch dispatchers, so it must be called
 * where view updates are allowed.
 */
package com.obtetro.velravia.marker.android.activity

import android.net.Uri
import com.base.module.tools.model_base.tools.setVisibleNullable
import com.google.gson.Gson
import com.obtetro.velravia.marker.pixelpaint.bean.BeanPixelConfig
import com.obtetro.velravia.marker.pixelpaint.tools.FileUtils
import java.io.File

internal suspend fun ActivityImageToResult.loadEditedWork(editUUid: String) {
    val configFilePath = FileUtils.getHistoryEntryPath("Album", editUUid, "pixel.json")
    // A missing config leaves the edit view untouched rather than showing an empty one.
    val pixelConfig = if (FileUtils.fileExists(configFilePath)) {
        val content = File(configFilePath).readText()
        Gson().fromJson(content, BeanPixelConfig::class.java)
    } else {
        null
    }
    pixelConfig?.let {
        // 真实编辑效果
        mBinding.resultShowEditImage.setVisibleNullable(true)
        mBinding.resultShowEditImage.setPixelConfig(
            it,
            business
        )
    }
    // The thumbnail is handled separately from the config, so either one can appear without the
    // other.
    val thumbnailPath = FileUtils.getHistoryEntryPath("Album", editUUid, "thumb.png")
    val thumbnail = File(thumbnailPath)
    if (thumbnail.exists()) {
        mBinding.pixelProductLayout.customizedGoodsImage.setImageURI(Uri.fromFile(thumbnail))
    }
}
