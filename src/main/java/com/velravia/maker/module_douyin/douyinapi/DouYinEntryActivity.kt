/*
 * Receives the result of a Douyin SDK request and shows no screen of its own. onCreate creates the
 * SDK API object and hands it the launching intent, and the SDK then calls back onReq, onResp or
 * onErrorIntent on this activity. onResp reports to DouYinAuthHelper.notifyResult: code 0 with the
 * auth code on success, or 1 with null otherwise. Both onResp and onErrorIntent finish the
 * activity on every path.
 */
package com.velravia.maker.module_douyin.douyinapi

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.bytedance.sdk.open.aweme.authorize.model.Authorization
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler
import com.bytedance.sdk.open.aweme.common.model.BaseReq
import com.bytedance.sdk.open.aweme.common.model.BaseResp
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi

import com.velravia.maker.module_douyin.ToastUtil

import com.velravia.maker.module_douyin.DouYinAuthHelper

class DouYinEntryActivity :AppCompatActivity(), IApiEventHandler {

    private var douYinOpenApi: DouYinOpenApi? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        douYinOpenApi = DouYinOpenApiFactory.create(this)
        // handleIntent needs the object created on the line above, and it passes this activity as
        // the handler that gets the callbacks.
        douYinOpenApi?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {

    }

    override fun onResp(resp: BaseResp?) {
        // type 2 is the authorization response
        if (resp?.type == 2) {
            val response = resp as Authorization.Response
            if (response.isSuccess) {
                DouYinAuthHelper.notifyResult(0, response.authCode)
                finish()
            } else {
                ToastUtil.showToast(this, "授权失败" + response.errorMsg)
                DouYinAuthHelper.notifyResult(1, null)
                finish()
            }
        } else {
            // A null resp or any other response type is reported as a failure.
            DouYinAuthHelper.notifyResult(1, null)
            finish()
        }
    }

    override fun onErrorIntent(intent: Intent?) {
        ToastUtil.showToast(this, "intent出错啦")
        this.finish()
    }

}
