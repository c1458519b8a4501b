/*
 * Awaits viewModelPixel.uploadFile(true, 2), then on the main thread runs PreviewAndNotifySaved on
 * success or ShowSaveFailedToast on failure.
 */
package com.obtetro.velravia.marker.android.ui.pic.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ActivityPicToPixel.pixelUploadCoroutine() {
    val result = viewModelPixel.uploadFile(true, 2)
    if (result) {
        withContext(Dispatchers.Main) {
            PreviewAndNotifySaved(this@pixelUploadCoroutine).run()
        }
    } else {
        withContext(Dispatchers.Main) {
            ShowSaveFailedToast(this@pixelUploadCoroutine).run()
        }
    }
}
