/*
 * Starts Douyin authorization through the ByteDance open SDK and passes the outcome to a caller's
 * listener. initDouYin registers the client key first; douYinLogin stores the listener and sends
 * the request, and disposeResult forwards result and openId to it.
 */
package com.velravia.maker.module_douyin

import android.app.Activity
import android.content.Context

import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.DouYinOpenConfig
import com.velravia.maker.module_douyin.appInterface.ILoginDouYinListener
import com.velravia.maker.module_douyin.bean.DouYinData

object DouYinUtil {
    /**
     * Only the latest listener is kept; a new login call replaces it.
     */
    private var mDouYinLoginListener: ILoginDouYinListener? = null
    //抖音登录
    fun douYinLogin(activity: Activity, mDouYinLoginListener: ILoginDouYinListener) {
        this.mDouYinLoginListener = mDouYinLoginListener
        val request = Authorization.Request()
        // 调起抖音登录
        request.scope = "user_info"
        request.callerLocalEntry = "com.velravia.maker.module_douyin.douyinapi.DouYinEntryActivity"
        val douyinOpenApi = DouYinOpenApiFactory.create(activity)
        douyinOpenApi.authorize(request)
    }
    //初始化抖音api
    fun initDouYin(context:Context){
        DouYinOpenApiFactory.init(
            DouYinOpenConfig(
                context.getString(
                    R.string.client_key,
                )
            )
        )
    }

    //抖音登录回调信息
    fun disposeResult(result:Int,openId:String?,userInfo:DouYinData?) {
        // No-op if douYinLogin never ran, as the listener stays null.
        mDouYinLoginListener?.onDouYinLoginResult(result, openId)
    }
}
