/*
 * Makes the activity's loading dialog visible when run is called.
 */
package com.obtetro.velravia.marker.android.ui.pic.activity

internal class ShowLoadingDialog(private val pixel: ActivityPicToPixel) {
    fun run() {
        pixel.dialogLoading.show()
    }
}
