/*
 * Drives WeChat and QQ sign-in end to end under Robolectric, from the Me tab's login gate until
 * the Me tab shows the signed-in nickname and TokenManager holds a token. tapOnGate brings up a
 * signed-out main screen and presses a provider button. started pulls the intents that press
 * produced. Each test then plays the provider's reply: a SendAuth response sent over the WeChat
 * SDK's channel, or an activity result handed to QQLogInActivity. awaitNickName waits on the
 * nickname text, because the sign-in finishes asynchronously.
 */
package com.obtetro.velravia.marker.android.ui.authentication

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.meldevio.tencent.QQLogInActivity
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.ActivityMain
import com.obtetro.velravia.marker.android.activity.clickTab
import com.obtetro.velravia.marker.android.activity.launchMain
import com.obtetro.velravia.marker.android.activity.tap
import com.obtetro.velravia.marker.android.net.v2.TokenManager
import com.obtetro.velravia.marker.android.testing.TestServer
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport.await
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.velravia.maker.android.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** WeChat and QQ sign-in from the Me tab's login gate, as far as the SDKs' other ends answer. */
@RunWith(RobolectricTestRunner::class)
class ThirdPartySignInTest {

    /**
     * A getter, so each use reads the application Robolectric has set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** From the launcher to the Me tab, signed out; ticks the gate's agreement and taps [button]. */
    private fun tapOnGate(button: Int): ActivityMain {
        // The server and online state are set before launchMain, so the main screen starts against
        // them; the login popup is then read from mLoginPopupWindow, and the `!!` fails the test
        // if switching to the Me tab showed no gate.
        TestServer.start()
        MeTestSupport.online()
        val main = launchMain()
        clickTab(main.findViewById(R.id.tabMain), R.string.tab_me)
        val gate = main.mLoginPopupWindow!!.contentView
        // The agreement box is tapped before the provider button; the gate is driven in that
        // order.
        tap(gate.findViewById<CheckBox>(R.id.loginCheckbox))
        tap(gate.findViewById(button))
        return main
    }

    /**
     * Takes started intents one by one until one matches. Unmatched intents are used up on the
     * way. The sequence ends when nextStartedActivity returns null, and `first` then throws, which
     * fails the test.
     */
    private fun started(accept: (Intent) -> Boolean): Intent =
        generateSequence { shadowOf(app).nextStartedActivity }.first(accept)

    /**
     * The safe calls make a missing view or missing text count as "not yet" rather than an error.
     */
    private fun awaitNickName(main: ActivityMain, prefix: String) =
        await { main.findViewById<TextView>(R.id.tvMineNickName)?.text?.startsWith(prefix) == true }

    @Test
    fun weChatSignInShowsTheUserOnMe() {
        // WeChat is installed, signed with the certificate the SDK checks for.
        val cert = WXAPIFactory::class.java.getResourceAsStream("WXApiImplComm.class")!!.readBytes()
            .toString(Charsets.ISO_8859_1).let { Regex("308202eb[0-9a-f]+").find(it)!!.value }
        // The certificate text is read from the SDK's own class bytes. ISO_8859_1 maps each byte
        // to exactly one character, so the regex finds the hex run unchanged. The fake package is
        // signed with that value.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm" }
            signatures = arrayOf(Signature(cert))
        })
        val main = tapOnGate(R.id.loginWechat)
        // The request is rebuilt from the extras of the intent sent to the WeChat package, so its
        // scope and state are the ones the app asked for.
        val request = SendAuth.Req(started { it.component?.packageName == "com.tencent.mm" }.extras!!)
        assertEquals("snsapi_userinfo", request.scope)
        // WeChat answers the app's entry activity with an auth code, over the SDK's channel.
        val resp = SendAuth.Resp().apply { code = "wxcode42"; state = request.state }
        // The reply echoes the request's state and is addressed to this app's package. It only
        // takes effect once the entry activity below is started.
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp"
            bundle = Bundle().also { resp.toBundle(it); it.putString("wx_token_key", "com.tencent.mm.openapi.token") }
        })
        // The entry activity is built from the intent that the SDK message started, so it receives
        // the reply that was just sent.
        Robolectric.buildActivity(WXEntryActivity::class.java, started { it.component?.className == WXEntryActivity::class.java.name }).setup()
        awaitNickName(main, "wechat_")
        assertTrue(TokenManager.hasAnyToken())
    }

    @Test
    fun qqSignInShowsTheUserOnMe() {
        val main = tapOnGate(R.id.loginQq)
        // QQLogInActivity is created from the intent the gate started, and `get()` keeps the
        // instance so its outgoing request can be inspected.
        val qq = Robolectric.buildActivity(QQLogInActivity::class.java, started { it.component?.className == QQLogInActivity::class.java.name })
            .setup().get()
        // QQ grants the SDK's authorisation request, answering with what it was asked.
        val request = shadowOf(qq).nextStartedActivityForResult.intent
        // The result is the request's own extras, so QQ "answers with what it was asked".
        shadowOf(qq).receiveResult(request, Activity.RESULT_OK, Intent().putExtras(request))
        awaitNickName(main, "QQ")
        // Once it has handled the result, the QQ page finishes by itself.
        assertTrue(qq.isFinishing)
        assertTrue(TokenManager.hasAnyToken())
    }
}
