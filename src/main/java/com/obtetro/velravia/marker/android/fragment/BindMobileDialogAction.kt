/*
 * Lets the publish flow continue only once a phone is bound. If the stored flag is set it calls
 * prepareReleaseDataAndLaunch. Otherwise it shows a cancel/bind dialog whose clicks go to
 * DialogClickListener.
 */
package com.obtetro.velravia.marker.android.fragment

import app.pixel.PixelSpfConfig
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.dialog.PublicTwoButtonDialog
import com.obtetro.velravia.marker.android.fragment.PreviewFragment.DialogClickListener

fun PreviewFragment.bindMobileDialogAction() {
    val bindPhoneStatusMine = PixelSpfConfig.hasBoundPhone
    if (bindPhoneStatusMine) {
        prepareReleaseDataAndLaunch()
    } else {
        // With no context, no dialog appears and the call does nothing.
        mContext?.let {
            val bindMobileDialog = PublicTwoButtonDialog(
                it, getString(R.string.dialog_bind_mobile_title),
                getString(R.string.dialog_bind_mobile_tips),
                getString(R.string.public_cancel),
                getString(R.string.dialog_bind_mobile_bind),
                false, DialogClickListener(it, this)
            )
            bindMobileDialog.show()
        }
    }
}
