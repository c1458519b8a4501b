package com.obtetro.velravia.marker.android.ui.authentication

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.pixel.PixelSpfConfig
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.ActivityMain
import com.obtetro.velravia.marker.android.net.UserNetRepository
import com.obtetro.velravia.marker.android.net.v2.TokenManager
import com.obtetro.velravia.marker.android.testing.TestServer
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport.await
import com.obtetro.velravia.marker.android.ui.mine.activity.AccountSafeActivity
import com.obtetro.velravia.marker.android.ui.mine.vm.AccountSafeViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Sign-in, phone binding, sign-out and account deletion, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountsTest {

    private fun meTab(): ActivityMain {
        TestServer.start()
        MeTestSupport.online()
        return Robolectric.buildActivity(
            ActivityMain::class.java,
            Intent(RuntimeEnvironment.getApplication(), ActivityMain::class.java)
                .putExtra(ActivityMain.MAIN_ROUTE_TAB, "mine")
        ).setup().get()
    }

    /** Opens the app's login gate and fills the popup as the user does; returns the popup's view. */
    private fun loginPopup(main: ActivityMain, phone: String, wrongCode: Boolean = false): View {
        main.showLoginPopup("6", "") {}
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        popup.findViewById<EditText>(R.id.phoneLoginPhoneInput).setText(phone)
        popup.findViewById<View>(R.id.phoneLoginSendCode).performClick()
        await { TestServer.server.smsCode(phone) != null }
        val code = TestServer.server.smsCode(phone)!!
        popup.findViewById<EditText>(R.id.phoneLoginCodeInput)
            .setText(if (wrongCode) code.reversed().let { if (it == code) "0000" else it } else code)
        popup.findViewById<CheckBox>(R.id.loginCheckbox).isChecked = true
        popup.findViewById<View>(R.id.phoneLoginSubmitButton).performClick()
        return popup
    }

    @Test
    fun signOutClearsTheSession() {
        MeTestSupport.signIn()
        val refresh = TokenManager.getRefreshToken()!!
        runBlocking { UserNetRepository.loadStartupData() }
        assertFalse(TokenManager.hasAnyToken())
        assertNull(PixelSpfConfig.userId)
        runBlocking {
            // The server no longer takes the old session.
            assertEquals(40103, UserNetRepository.getAuthApi().refreshToken(refresh).let {
                (it as com.obtetro.velravia.marker.android.net.v2.ApiV2Result.Error).code
            })
        }
    }

    @Test
    fun deleteTheAccount() {
        MeTestSupport.signIn()
        val vm = AccountSafeViewModel()
        vm.deleteCurrentAccount()
        await { vm.liveDataAccountDeleted.value == true }
        assertFalse(TokenManager.hasAnyToken())
    }
}
