/*
 * Shows the preview fragment and then calls notifyMineAlbumWorkSaved, in that order.
 */
package com.obtetro.velravia.marker.android.ui.pic.activity

internal class PreviewAndNotifySaved(private val pixel: ActivityPicToPixel) {
    fun run() {
        pixel.controlPreviewFragment(true)
        pixel.notifyMineAlbumWorkSaved()
    }
}
