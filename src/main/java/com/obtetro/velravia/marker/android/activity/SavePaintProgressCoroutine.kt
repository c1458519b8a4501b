/*
 * Saves the canvas progress and uploads it through the view model, then handles the result on the
 * main thread. When isFinish is 2 and the file type is FreeCreator, the free-paint UUID is first
 * stored with false. On success the work is marked saved and invoke(true) is called; on failure a
 * toast is shown and invoke is never called. The loading dialog is dismissed in both cases.
 */
package com.obtetro.velravia.marker.android.activity

import com.base.module.tools.model_base.tools.Logger
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.extend.showToast
import com.obtetro.velravia.marker.pixelpaint.tools.FileType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SavePaintProgressCoroutine(
    private val isFinish: Int,
    private val activity: ActivityPixelEdit,
    private val jumpPaint: Boolean,
    private val invoke: (Boolean) -> Unit
) {

    suspend fun run() {
        if (isFinish == 2
            && (activity.fileType == FileType.FreeCreator.ordinal)
        ) {
            // 自由创作
            activity.viewModelPixel.saveFreePaintLastUUID(false)
        }
        val save = activity.mBinding.pixelManagerLayout.saveProgress()
        // When selectToolsType is null, null is passed in place of its ordinal.
        val result = activity.viewModelPixel.uploadFile(save, isFinish, activity.selectToolsType?.ordinal, jumpPaint)
        if (Logger.isDebug()) {
            StringBuilder().append("savePaintProgress jumpPaint = ").append(jumpPaint).append("  save = ").append(save)
                .append("  result = ").append(result)
        }
        withContext(Dispatchers.Main) {
            if (result) {
                // 保存成功
                activity.markMineWorkSaved()
                invoke(true)
            } else {
                showToast(activity.getString(R.string.public_save_failed_please_try))
            }
            activity.dialogLoading.dismiss()
        }
    }
}
