/*
 * Drives WeChat OAuth login through the WeChat Open SDK and hands the outcome to a single waiting
 * listener. init registers the app with WeChat using the application context. login stores the
 * listener, checks that WeChat is installed and sends an authorization request. If WeChat is
 * missing, login reports code 2 at once. The result is delivered by calling notifyResult. A new
 * login replaces any listener that is still waiting.
 */
package wechat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.garvaNex.ILoginWeChatListener
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WeChatLoginHelper {
    private var wxApi: IWXAPI? = null
    var registered = false
    var listener: ILoginWeChatListener? = null

    private const val APP_ID = "YOUR_WECHAT_APP_ID"
    private const val APP_SECRET = "YOUR_WECHAT_APP_SECRET"
    private const val GRANT_TYPE = "authorization_code"

    /**
     * The listener is cleared before it is called, so each login gets at most one callback. A
     * login started from inside onLoginResult also keeps its own new listener.
     */
    fun notifyResult(code: Int, authCode: String?) {
        val logInListener = listener
        listener = null
        logInListener?.onLoginResult(code, authCode)
    }

    fun init(context: Context) {
        registerToWeChat(context.applicationContext)
    }

    // 微信认证API唤起登录页面
    fun login(context: Context, logInListener: ILoginWeChatListener) {
        listener = logInListener
        // The install check registers first when registered is false, so wxApi is set by the time
        // sendReq runs.
        if (isWeChatInstalled(context)) {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "wechat_sdk_demo_test"
            wxApi?.sendReq(req) // 一键登录,拉起微信
        } else {
            // 2：未安装微信
            logInListener.onLoginResult(2, "")
        }
    }

    // 创建IWXAPI
    private fun createWxApi(context: Context): IWXAPI {
        if (!registered) {
            registerToWeChat(context)
        }
        return WXAPIFactory.createWXAPI(context, APP_ID)
    }

    // 检查微信是否安装
    private fun isWeChatInstalled(context: Context): Boolean {
        return createWxApi(context).isWXAppInstalled()
    }

    // 注册
    fun registerToWeChat(context: Context) {
        // Each call replaces wxApi and registers one more refresh receiver, which holds the given
        // context.
        wxApi = WXAPIFactory.createWXAPI(context, APP_ID, true)
        wxApi?.registerApp(APP_ID)
        registered = true
        // When WeChat sends this refresh broadcast, the receiver registers the app again through
        // the current wxApi.
        ContextCompat.registerReceiver(context,
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // 将该app注册到微信
                    wxApi?.registerApp(APP_ID)
                }
            }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"),
            // 该广播由微信应用发出，需允许外部应用发送
            ContextCompat.RECEIVER_EXPORTED
        )
    }
}
