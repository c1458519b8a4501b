/*
 * Shows a toast with the save-failed, please-try-again string resource, read through the activity.
 */
package com.obtetro.velravia.marker.android.ui.pic.activity

import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.extend.showToast

internal class ShowSaveFailedToast(private val pixel: ActivityPicToPixel) {
    fun run() {
        pixel.getString(R.string.public_save_failed_please_try).showToast()
    }
}
