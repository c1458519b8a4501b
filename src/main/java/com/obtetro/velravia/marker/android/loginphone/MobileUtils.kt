/*
 * Keeps one login listener in a process-wide singleton: startLogin stores it and opens the phone
 * screen, and notifyLoginResult later hands type and mobile to whichever listener was stored most
 * recently.
 */
package com.obtetro.velravia.marker.android.loginphone

import android.content.Context

import com.obtetro.velravia.marker.android.activity.ActivityPhone
import com.obtetro.velravia.marker.android.appInterface.ILoginPhoneListener

object MobileUtils {
    private var loginListener: ILoginPhoneListener? = null

    fun startLogin(mContext: Context, type: Int, phone: String? = null, loginListener: ILoginPhoneListener) {
        this.loginListener = loginListener
        ActivityPhone.start(mContext, type, phone)
    }

    fun notifyLoginResult(type: Int, mobile: String) {
        loginListener?.onPhoneLogin(type, mobile)
    }
}
