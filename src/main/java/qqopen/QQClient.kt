package qqopen

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import qqauth.AuthToken

/**
 * One QQ sign-in client for an app id, over the QQ SDK's Tencent. The login result comes back
 * through the activity result, which the caller passes to onActivityResultData.
 */
class QQClient private constructor(private val tencent: Tencent) {

    fun isSessionValid(): Boolean = tencent.isSessionValid

    /**
     * The SDK needs nothing set up before login; kept so the login screen can call it first.
     */
    fun prepare(activity: Activity) {
    }

    fun login(activity: Activity, scope: String, listener: IUiListener): Int =
        tencent.login(activity, scope, listener)

    /**
     * expiresIn is in seconds, as the login result gives it.
     */
    fun setAccessToken(accessToken: String, expiresIn: String) {
        tencent.setAccessToken(accessToken, expiresIn)
    }

    fun setOpenId(openId: String) {
        tencent.setOpenId(openId)
    }

    /**
     * Empty until setOpenId has been called.
     */
    fun getOpenId(): String = tencent.openId ?: ""

    fun getQQToken(): AuthToken = tencent.qqToken

    companion object {

        /**
         * Tells the SDK whether the user has accepted the privacy terms; call before createInstance.
         */
        fun setPermissionGranted(granted: Boolean) {
            Tencent.setIsPermissionGranted(granted)
        }

        fun createInstance(appId: String, context: Context): QQClient =
            QQClient(Tencent.createInstance(appId, context))

        /**
         * Hands a login result to listener; false when the result is not a QQ login's.
         */
        fun onActivityResultData(requestCode: Int, resultCode: Int, data: Intent?, listener: IUiListener): Boolean =
            Tencent.onActivityResultData(requestCode, resultCode, data, listener)
    }
}
