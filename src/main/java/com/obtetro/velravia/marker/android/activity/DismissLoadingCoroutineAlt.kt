/*
 * Same steps as dismissLoadingCoroutine: clear the pixel-loading flag, then dismiss the loading
 * dialog.
 */
package com.obtetro.velravia.marker.android.activity

import kotlinx.coroutines.CoroutineScope

fun ActivityImageToResult.dismissLoadingCoroutineAlt(): suspend CoroutineScope.() -> Unit = {
    isLoadingPixel = false
    dialogLoading.dismiss()
}
