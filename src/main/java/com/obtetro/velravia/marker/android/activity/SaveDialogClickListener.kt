/*
 * Confirm exits at once with exitActivity(true); cancel saves progress with flag 1 first, records
 * the free-paint UUID if the callback reports an upload, then exits.
 */
package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.android.appInterface.IDialogClickEventListener

class SaveDialogClickListener(private val activity: ActivityPixelEdit) : IDialogClickEventListener {
    override fun onConfirmClick() {
        activity.exitActivity(true)
    }

    override fun onCancelClick() {
        activity.savePaintProgress(1) { hasUpload ->
            if (hasUpload == true) {
                activity.viewModelPixel.saveFreePaintLastUUID(true)
            }
            activity.exitActivity()
        }
    }
}
