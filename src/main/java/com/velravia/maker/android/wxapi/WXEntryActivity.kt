/*
 * Relays WeChat OpenSDK callbacks. onCreate and onNewIntent pass the incoming intent to an IWXAPI,
 * which calls back onReq or onResp. A mini-program launch response becomes a deep link opened only
 * inside this app's package. A SendAuth response is reported to WeChatLoginHelper: 0 with the auth
 * code on success, or 1 with null otherwise. Each handled response ends in finish(), so the
 * activity lives only long enough to pass on one result.
 */
package com.velravia.maker.android.wxapi

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import wechat.WeChatLoginHelper

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    /**
     * Rebuilt in both onCreate and onNewIntent, so each incoming intent is parsed by a fresh
     * handler.
     */
    private var api: IWXAPI? = null

    private fun handleMiniProgramResp(resp: WXLaunchMiniProgram.Resp) {
        // 小程序通过 extMsg 下发 deep link，在本应用内打开
        if (resp.errCode != 0) {
            finish()
            return
        }

        // Example: "home" becomes DEEPLINK_HOST + "/velravia/home", and "velravia/home" becomes the
        // same link. A null or blank extMsg yields null.
        val deepLink = normalizeDeepLink(resp.extMsg)
        if (deepLink == null) {
            finish()
            return
        }

        // A parse exception is caught, so a malformed extMsg just closes the activity.
        val uri = runCatching { Uri.parse(deepLink) }.getOrNull()
        if (uri == null) {
            finish()
            return
        }

        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            // Limits resolution to this app's own activities, so the link cannot open in another
            // app.
            setPackage(packageName)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

        // A start failure, such as no matching activity, is caught, and the activity still
        // finishes below.
        runCatching { startActivity(intent) }
            .onFailure {
                "open mini-program deeplink fail: $deepLink"
            }

        finish()
    }

    // 相对路径补全为完整的 https 链接
    private fun normalizeDeepLink(extMsg: String?): String? {
        val raw = extMsg?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        if (raw.startsWith("https://", ignoreCase = true)
            || raw.startsWith("http://", ignoreCase = true)
            || raw.startsWith("velravia://", ignoreCase = true)) {
            return raw
        }
        val path = when {
            // "/shop" becomes DEEPLINK_HOST + "/shop".
            raw.startsWith("/") -> raw
            raw.startsWith("velravia/") -> "/$raw"
            // Without the slash only a leading slash is added: "velraviashop" becomes
            // DEEPLINK_HOST + "/velraviashop".
            raw.startsWith("velravia") -> "/$raw"
            else -> "/velravia/$raw"
        }
        return "$DEEPLINK_HOST$path"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 交由微信 OpenSDK 解析回调，结果在 onReq / onResp 中处理
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        api?.handleIntent(intent, this)
    }

    /**
     * 微信回调经 onNewIntent 进入时，
     * 这里转发给 com.tencent.mm.opensdk.openapi.IWXAPI 解析微信透传数据。
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls return this callback rather than the
        // launch intent.
        setIntent(intent)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        req?.let {
            "${it.openId}${it.type}"
        }
    }

    override fun onResp(resp: BaseResp?) {
        resp ?: return

        // Mini-program responses are handled first and return, so they never reach the SendAuth
        // branches.
        if (resp is WXLaunchMiniProgram.Resp) {
            handleMiniProgramResp(resp)
            return
        }

        if (resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            (resp as SendAuth.Resp).code.let {
                "code = $it"
            }
        }

        // Only ERR_OK forwards the code. Every other errCode, including cancel and denial, reports
        // 1 with null, and every branch finishes the activity.
        if (resp is SendAuth.Resp) {
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    WeChatLoginHelper.notifyResult(0, resp.code)
                    finish()
                }

                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    WeChatLoginHelper.notifyResult(1, null)
                    finish()
                }

                BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                    WeChatLoginHelper.notifyResult(1, null)
                    finish()
                }

                BaseResp.ErrCode.ERR_UNSUPPORT -> {
                    WeChatLoginHelper.notifyResult(1, null)
                    finish()
                }

                else -> {
                    WeChatLoginHelper.notifyResult(1, null)
                    finish()
                }
            }
        }
    }

    companion object {
        private const val DEEPLINK_HOST = "https://links.example"
    }
}
