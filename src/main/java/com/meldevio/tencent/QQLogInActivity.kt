/*
 * Runs a QQ login through the Tencent SDK, then reports a single outcome to QQUtil.disposeResult
 * and finishes. onCreate starts the login only when no valid session exists. Activity results are
 * routed to baseListener until the login step completes, then to userInfoListener. baseListener
 * stores the token and openid and requests the user info; userInfoListener reports success with
 * the openid and the raw response. Errors, cancels and parse failures report "error" or "cancel"
 * with empty strings.
 */
package com.meldevio.tencent

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.example.module_tencent.R
import com.tencent.connect.UserInfo
import com.tencent.connect.auth.QQToken
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import org.json.JSONObject

class QQLogInActivity : Activity() {

    /**
     * Becomes true inside baseListener.onComplete; onActivityResult reads it to choose which
     * listener receives the SDK result.
     */
    private var isGetUserInfo: Boolean = false
    private lateinit var mTencent: Tencent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Tencent.setIsPermissionGranted(true)
        mTencent = Tencent.createInstance(getString(R.string.tencent_app_id), this)
        val sessionValid = mTencent.isSessionValid()
        "QQLogInActivity onCreate sessionValid = $sessionValid"
        if (!mTencent.isSessionValid()) mTencent.login(this, "all", baseListener)
    }

    /**
     * Each outcome path ends here, so the activity finishes right after QQUtil receives the label
     * "success", "error" or "cancel".
     */
    private fun disposeResult(res: String, openId: String, userInfo: String) {
        "QQLoginActivity disposeResult res = $res openId = $openId  userInfo = $userInfo"
        QQUtil.disposeResult(res, openId, userInfo)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null intent is reported as an error without asking the SDK to interpret the result.
        if (data == null) {
            disposeResult("error", "", "")
            return
        }
        // Once the login step has completed, results belong to the user info request
        if (isGetUserInfo) {
            Tencent.onActivityResultData(requestCode, resultCode, data, userInfoListener)
        } else {
            Tencent.onActivityResultData(requestCode, resultCode, data, baseListener)
        }
    }

    /**
     * Shared defaults for both listeners: onError and onCancel end the activity with an empty
     * openId and user info, while onComplete and onWarning only build a log string.
     */
    open inner class BaseListener : IUiListener {
        override fun onComplete(response: Any?) {
            "QQLogInActivity BaseListener onComplete = $response"
        }

        override fun onError(error: UiError?) {
            val code = error?.errorCode
            val message = error?.errorMessage
            val details = error?.errorDetail
            "QQLogInActivity BaseListener onError code = $code  message = $message  detail = $details"
            disposeResult("error", "", "")
        }

        override fun onCancel() {
            disposeResult("cancel", "", "")
        }

        override fun onWarning(code: Int) {
            "QQLogInActivity BaseListener onWarning = $code"
        }
    }

    private val baseListener: BaseListener = object : BaseListener() {
        override fun onComplete(response: Any?) {
            try {
                // This is set before the user info request, so the next activity result goes to
                // userInfoListener.
                isGetUserInfo = true
                val objStr = "$response"
                // The response is parsed from its string form, so a missing access_token,
                // expires_in or openid key throws and ends in "error".
                val jsonObject = JSONObject(objStr)
                val accessToken = jsonObject.getString("access_token")
                val expires = jsonObject.getString("expires_in")
                val openID = jsonObject.getString("openid")
                // The token and openid must be set before getQQToken, because UserInfo is built
                // from that token.
                mTencent.setAccessToken(accessToken, expires);
                mTencent.setOpenId(openID);
                val qqToken: QQToken = mTencent.getQQToken()
                UserInfo(this@QQLogInActivity, qqToken).getUserInfo(userInfoListener)
            } catch (e: Exception) {
                "QQLogInActivity baseListener onComplete e = ${e.message}"
                disposeResult("error", "", "")
            }
        }

        override fun onWarning(code: Int) {}
    }

    private val userInfoListener: BaseListener = object : BaseListener() {
        override fun onComplete(response: Any?) {
            try {
                if (response == null) {
                    disposeResult("error", "", "")
                    return
                }
                // This openid was stored during login; if the SDK returns null, an empty string is
                // sent instead.
                val openId = mTencent.getOpenId() ?: ""
                disposeResult("success", openId, "$response")
            } catch (e: Exception) {
                "QQLogInActivity userInfoListener onComplete e = ${e.message}"
                disposeResult("error", "", "")
            }
        }

        override fun onWarning(code: Int) {}
    }
}
