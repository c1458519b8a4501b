/*
 * Hides the activity's loading dialog when run is called.
 */
package com.obtetro.velravia.marker.android.ui.pic.activity

internal class DismissLoadingAction(private val pixel: ActivityPicToPixel) {
    fun run() {
        pixel.dialogLoading.dismiss()
    }
}
