/*
 * Shows the save-failed message on the main dispatcher, suspending the caller until it returns.
 */
package com.obtetro.velravia.marker.pixelpaint.tools

import app.screen.BaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SaveNotifyCoroutineC() {
    withContext(Dispatchers.Main) {
        ScreenSizeHelper.showMessage(BaseApplication.app, "保存失败")
    }
}
