/*
 * Runs Douyin authorization with one pending listener. init registers the client_key string
 * resource with DouYinOpenApiFactory. login stores the listener, then requests the user_info scope
 * with DouYinEntryActivity as the callback entry. A second login before a result replaces the
 * first listener.
 */
package com.velravia.maker.module_douyin

import android.app.Activity
import android.content.Context
import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.DouYinOpenConfig
import com.velravia.maker.module_douyin.appInterface.ILoginDouYinListener

object DouYinAuthHelper {
    @JvmField
    var loginListener: ILoginDouYinListener? = null

    fun notifyResult(
        code: Int,
        authCode: String?
    ) {
        val listener = loginListener
        // Cleared before the call, so each login is answered at most once and a repeated notify
        // does nothing.
        loginListener = null
        listener?.onDouYinLoginResult(
            code,
            authCode
        )
    }

    fun login(
        activity: Activity,
        mDouYinLoginListener: ILoginDouYinListener
    ) {
        loginListener = mDouYinLoginListener
        val request = Authorization.Request().apply {
            scope = "user_info"
            callerLocalEntry = "com.velravia.maker.module_douyin.douyinapi.DouYinEntryActivity"
        }
        DouYinOpenApiFactory.create(activity).authorize(request)
    }

    fun init(context: Context) {
        val douYinOpenConfig = DouYinOpenConfig(context.getString(R.string.client_key))
        DouYinOpenApiFactory.init(douYinOpenConfig)
    }
}
