/*
 * Forwards the toast text and the black-background flag to the showToast extension.
 */
package com.obtetro.velravia.marker.android.net

import com.obtetro.velravia.marker.android.extend.showToast

internal object ShowToastAction {
    fun execute(toastText: String, isBlackBg: Boolean) {
        showToast(toastText, isBlackBg)
    }
}
