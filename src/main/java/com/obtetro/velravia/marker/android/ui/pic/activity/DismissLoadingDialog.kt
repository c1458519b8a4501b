/*
 * Closes the pic-to-pixel activity's dialogLoading whenever run is invoked.
 */
package com.obtetro.velravia.marker.android.ui.pic.activity

internal class DismissLoadingDialog(private val pixel: ActivityPicToPixel) {
    fun run() {
        pixel.dialogLoading.dismiss()
    }
}
