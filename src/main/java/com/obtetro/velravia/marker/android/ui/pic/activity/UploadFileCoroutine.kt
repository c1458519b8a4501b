/*
 * Suspending wrapper that calls the view model's uploadFile with the arguments true and 2.
 */
package com.obtetro.velravia.marker.android.ui.pic.activity

internal class UploadFileCoroutine(private val pixel: ActivityPicToPixel) {
    suspend fun run() = pixel.viewModelPixel.uploadFile(true, 2)
}
