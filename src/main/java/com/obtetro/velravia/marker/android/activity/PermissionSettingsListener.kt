/*
 * Forwards a permission dialog's result to the work details activity: both whether access was
 * granted and whether the answer came from the settings screen.
 */
package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.android.appInterface.IDialogPermissionListener
import com.obtetro.velravia.marker.android.ui.workdetails.activity.WorkDetailsActivity

class PermissionSettingsListener(private val details: WorkDetailsActivity) : IDialogPermissionListener {
    override fun onPermissionResult(granted: Boolean, fromSettings: Boolean) {
        details.queryPermissionSettings(granted, fromSettings)
    }
}
