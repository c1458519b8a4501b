/*
 * UI tests of sign-in, phone binding, sign-out and account deletion, driven from the launched app
 * against the test server. The server records each SMS code it sends, and the test reads it back
 * to type it in, as a user would. Results are awaited by polling what the screens show or what
 * TokenManager and PixelSpfConfig hold. The signed-in tests start from MeTestSupport's signed-in
 * Me tab and open settings and account safety by tapping, so each screen is reached the way the
 * app opens it.
 */
package com.obtetro.velravia.marker.android.ui.authentication

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.pixel.PixelSpfConfig
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.ActivityMain
import com.obtetro.velravia.marker.android.activity.clickTab
import com.obtetro.velravia.marker.android.activity.launchMain
import com.obtetro.velravia.marker.android.activity.openFrom
import com.obtetro.velravia.marker.android.activity.tap
import com.obtetro.velravia.marker.android.bean.BeanUserParameter
import com.obtetro.velravia.marker.android.net.UserNetRepository
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.net.v2.TokenManager
import com.obtetro.velravia.marker.android.testing.TestServer
import com.obtetro.velravia.marker.android.ui.authentication.activity.PhoneActivity
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport.await
import com.obtetro.velravia.marker.android.ui.mine.activity.AccountSafeActivity
import com.obtetro.velravia.marker.android.ui.mine.activity.SettingActivity
import com.velravia.maker.module_douyin.douyinapi.DouYinEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Sign-in, phone binding, sign-out and account deletion, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountsTest {

    /** The launched app's Me tab, signed out: it opens the login gate. */
    private fun meTab(): ActivityMain {
        TestServer.start()
        MeTestSupport.online()
        // Switching to the Me tab while signed out is what brings up the login gate.
        return launchMain().also { clickTab(it.findViewById(R.id.tabMain), R.string.tab_me) }
    }

    /** Settings, as the gear of the signed-in Me tab opens it. */
    private fun settings(): SettingActivity =
        MeTestSupport.meTab().let { openFrom(it, it.findViewById(R.id.ivMineSetting), SettingActivity::class.java) }

    /** Account safety, as settings open it. */
    private fun accountSafety(): AccountSafeActivity =
        settings().let { openFrom(it, it.findViewById(R.id.tvSettingAccountSafe), AccountSafeActivity::class.java) }

    /** Taps [opener], then the confirming (left) button of the app's two-button dialog it shows. */
    private fun confirm(opener: View) {
        tap(opener)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_public_cancel_button))
    }

    /** The login gate the Me tab opens while signed out. */
    private fun gate(main: ActivityMain): View = main.mLoginPopupWindow!!.contentView

    /** Fills the gate's phone form as the user does; returns the gate's view. */
    private fun loginPopup(main: ActivityMain, phone: String, wrongCode: Boolean = false): View {
        val popup = gate(main)
        popup.findViewById<EditText>(R.id.phoneLoginPhoneInput).setText(phone)
        tap(popup.findViewById(R.id.phoneLoginSendCode))
        // The server keeps the code it sent for the phone, so the test waits until that code
        // exists.
        await { TestServer.server.smsCode(phone) != null }
        val code = TestServer.server.smsCode(phone)!!
        popup.findViewById<EditText>(R.id.phoneLoginCodeInput)
            .setText(if (wrongCode) code.reversed().let { if (it == code) "0000" else it } else code)
        val agree = popup.findViewById<CheckBox>(R.id.loginCheckbox)
        tap(agree)
        // The agreement box must be checked before submitting.
        assertTrue(agree.isChecked)
        tap(popup.findViewById(R.id.phoneLoginSubmitButton))
        return popup
    }

    @Test
    fun signInByPhoneShowsTheUserOnMe() {
        val phone = MeTestSupport.freshPhone()
        val main = meTab()
        loginPopup(main, phone)
        // The default nickname is "User" plus the phone's last 4 digits, e.g. a phone ending 5678
        // shows User5678.
        await { main.findViewById<TextView>(R.id.tvMineNickName)?.text?.toString() == "User" + phone.takeLast(4) }
        // The gate's own reply may come after the name: it closes the gate, then the refresh ends.
        await { main.mLoginPopupWindow?.isShowing == false && !main.dialogLoading.isShowing }
    }

    @Test
    fun wrongCodeShowsTheServersMessage() {
        val main = meTab()
        loginPopup(main, MeTestSupport.freshPhone(), wrongCode = true)
        // The toast text comes from the server's error reply.
        await { MeTestSupport.latestToastText() == "verification code is wrong or expired" }
        assertFalse(TokenManager.hasAnyToken())
    }

    @Test
    fun douyinSignInShowsTheUserOnMe() {
        val main = meTab()
        // The agreement box is ticked before the third-party login button is tapped.
        tap(gate(main).findViewById(R.id.loginCheckbox))
        tap(gate(main).findViewById(R.id.loginDouYin))
        // The Douyin stand-in answers at once by starting the app's entry activity with an auth code.
        val entry = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.component?.className == DouYinEntryActivity::class.java.name }
        // Building the entry activity with that intent hands the auth code to the app.
        Robolectric.buildActivity(DouYinEntryActivity::class.java, entry).setup()
        await { main.findViewById<TextView>(R.id.tvMineNickName)?.text?.startsWith("douyin_") == true }
        assertTrue(TokenManager.hasAnyToken())
    }

    @Test
    fun bindAPhoneFromAccountSafety() {
        val phone = MeTestSupport.freshPhone()
        TestServer.start()
        MeTestSupport.online()
        // Signs in with a non-phone login type, off the main thread, so the account starts with no
        // bound phone.
        MeTestSupport.offMain { UserNetRepository.loginWithUserParameter(BeanUserParameter(userId = "qq$phone", loginType = "qq")) }
        val safe = accountSafety()
        val screen = openFrom(safe, safe.findViewById(R.id.clAccountSafePhone), PhoneActivity::class.java)
        screen.findViewById<EditText>(R.id.etPhoneNumber).setText(phone)
        tap(screen.findViewById(R.id.tvSendVerificationCode))
        await { TestServer.server.smsCode(phone) != null }
        screen.findViewById<EditText>(R.id.etVerificationCode).setText(TestServer.server.smsCode(phone))
        tap(screen.findViewById(R.id.cbLoginAgree))
        tap(screen.findViewById(R.id.tvFinishAction))
        // The phone screen finishes once binding succeeds. Account safety then shows the phone's
        // last 4 digits.
        await { screen.isFinishing }
        await { safe.findViewById<TextView>(R.id.tvAccountSafePhoneState).text.contains(phone.takeLast(4)) }
    }

    @Test
    fun signOutClearsTheSession() {
        MeTestSupport.signIn()
        // Read before signing out, so the old refresh token can be offered to the server
        // afterwards.
        val refresh = TokenManager.getRefreshToken()!!
        val settings = settings()
        confirm(settings.findViewById(R.id.tvSettingExitLogin))
        // Sign-out must clear both the stored tokens and the user id.
        await { !TokenManager.hasAnyToken() && PixelSpfConfig.userId == null }
        // The server no longer takes the old session.
        assertEquals(40103, (MeTestSupport.offMain { UserNetRepository.getAuthApi().refreshToken(refresh) } as ApiV2Result.Error).code)
    }

    @Test
    fun deleteTheAccount() {
        MeTestSupport.signIn()
        val safe = accountSafety()
        confirm(safe.findViewById(R.id.clAccountSafeCancelAccount))
        // Confirming deletion finishes the account safety screen and leaves no token stored.
        await { safe.isFinishing }
        assertFalse(TokenManager.hasAnyToken())
    }
}
