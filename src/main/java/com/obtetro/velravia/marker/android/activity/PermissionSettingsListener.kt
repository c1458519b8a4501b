package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.android.appInterface.IDialogPermissionListener

class PermissionSettingsListener(private val details: ActivityWorkDetails) : IDialogPermissionListener {
    /**
     * Forwards both flags unchanged to details.queryPermissionSettings, which decides the outcome.
     */
    override fun onPermissionResult(granted: Boolean, fromSettings: Boolean) {
        details.queryPermissionSettings(granted, fromSettings)
    }
}
