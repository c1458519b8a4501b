/*
 * Checks whether the unpacked image.png of a pixel history entry exists. If it does, the function
 * clears the bean's resource update flag and saves the bean. The file check and database write run
 * on IO. Then, on the main thread, the edit screen either refreshes or shows a failure toast and
 * exits.
 */
package com.obtetro.velravia.marker.android.activity

import com.base.module.tools.model_base.tools.DebugLog
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import com.obtetro.velravia.marker.pixelpaint.tools.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 检查像素图片文件并更新关联记录，随后刷新界面或退出
 */
suspend fun refreshPixelInfoUnzip(type: String, uuid: String, bean: BeanPixelRelationDBM, act: ActivityPixelEdit): Boolean {
    // 图片文件存在时清除资源更新标记并写回数据库
    val isResult = withContext(Dispatchers.IO) {
        val zipPath = FileUtils.getHistoryEntryPath(type, uuid, "image.png")
        val exists = FileUtils.fileExists(zipPath)

        if (!exists) {
            // A missing image makes the whole call return false without touching the bean or the
            // database.
            return@withContext false
        }

        bean.updateResource = 0
        val daoRelation = DBUserManager.getInstance().daoPixel()
        daoRelation.insertPixelRelation(bean)
        true
    }

    withContext(Dispatchers.Main) {
        if (isResult) {
            act.refreshPixelInfo()
        } else {
            showToast(act.getString(R.string.toast_un_zip_fail))
            act.exitActivity()
        }
    }
    // Logged on both outcomes.
    DebugLog.logError("Pixel", "refresh Pixel Info unzip")

    return isResult
}
