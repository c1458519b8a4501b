/*
 * Handles a phone login started for commenting: on success it stores the bound phone and opens the
 * comment input bar.
 */
package com.obtetro.velravia.marker.android.ui.workdetails.activity

import com.obtetro.velravia.marker.android.appInterface.ILoginPhoneListener
import app.pixel.PixelSpfConfig

class PhoneLoginCallback(
    private val activity: WorkDetailsActivity,
    private val inputContext: WorkDetailsActivity.CommentInputContext,
) : ILoginPhoneListener {
    override fun onPhoneLogin(code: Int, phone: String) {
        // Any code other than 0 does nothing, leaving config unchanged and the input bar closed.
        if (code == 0) {
            PixelSpfConfig.run {
                hasBoundPhone = true
                boundPhone = phone
            }
            activity.showCommentInputBar(inputContext)
        }
    }
}
