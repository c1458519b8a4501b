/*
 * Starts a QQ login by storing the listener and launching QQLogInActivity; disposeResult later
 * delivers the result to that listener once, so qqLoginIn must be called first. joinQQGroup opens
 * the given URL and shows a toast when starting it throws.
 */
package com.meldevio.tencent

import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlin.jvm.JvmStatic

object QQUtil {
    private var sQQLogInListener: QQLogInListener? = null

    @JvmStatic
    fun qqLoginIn(activity: Context, QQLogInListener: QQLogInListener) {
        sQQLogInListener = QQLogInListener
        val intent = Intent(activity, QQLogInActivity::class.java)
        activity.startActivity(intent)
    }

    fun disposeResult(res: String, openId: String, userInfo: String) {
        val listener = sQQLogInListener
        // Cleared before the callback, so a second result is dropped.
        sQQLogInListener = null
        listener?.onLoginResult(res, openId, userInfo)
    }

    /**
     * 跳转QQ群
     *
     */
    fun joinQQGroup(activity: Context, url: String) {
        val intent = Intent()
        intent.data = Uri.parse(url)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            activity.startActivity(intent)
        } catch (e: java.lang.Exception) {
            ToastUtil.toastMessage(activity, "您还没有安装QQ，请先安装软件")
        }
    }
}
