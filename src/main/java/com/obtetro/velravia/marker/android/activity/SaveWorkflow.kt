/*
 * Uploads the work, then reports success or failure on the main thread.
 */
package com.obtetro.velravia.marker.android.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ActivityImageToResult.saveWorkflow() {
    // The upload runs in the caller's context; saveState 2 and the list refresh match
    // uploadFileCall.
    val updateResult = viewModelPixel.uploadFile(needUpdateList = true, saveState = 2)
    withContext(Dispatchers.Main) {
        if (updateResult) {
            onSaveSucceeded()
        } else {
            onSaveFailed()
        }
    }
}
