/*
 * Coroutine block that clears the pixel-loading flag, then dismisses the loading dialog.
 */
package com.obtetro.velravia.marker.android.activity

import kotlinx.coroutines.CoroutineScope

fun ActivityImageToResult.dismissLoadingCoroutine(): suspend CoroutineScope.() -> Unit = {
    isLoadingPixel = false
    dialogLoading.dismiss()
}
