/*
 * A Robolectric test that runs the app once, then simulates a process restart and checks what the
 * second run still sees. launchSplash opens the splash from the launcher intent and lets the main
 * looper run. The first run signs in, accepts the permission popup and reaches ActivityMain. A
 * fresh ZApp is then attached to the old base context and created, and its userId is compared with
 * the first run's. A second splash must reach ActivityMain without a new popup, with the same
 * signed-in user.
 */
package com.obtetro.velravia.marker.android

import android.content.Context
import android.os.Looper
import app.pixel.PixelSpfConfig
import com.obtetro.velravia.marker.android.activity.ActivityMain
import com.obtetro.velravia.marker.android.activity.ActivitySplash
import com.obtetro.velravia.marker.android.activity.nextStarted
import com.obtetro.velravia.marker.android.activity.tap
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport
import com.obtetro.velravia.marker.module_api.net.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.time.Duration

/** What the first start stores (settings through PixelSpfConfig) is read by the next start of the app. */
@RunWith(RobolectricTestRunner::class)
class RestartTest {

    private val app get() = RuntimeEnvironment.getApplication() as ZApp

    private fun launchSplash(): ActivitySplash {
        val splash = Robolectric.buildActivity(
            ActivitySplash::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)
        ).setup().get()
        // Advancing the clock 1100 ms runs tasks posted with delays up to that long before the
        // splash is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        return splash
    }

    @Test
    fun theNextStartKeepsTheDeviceIdThePermissionAnswerAndTheSession() {
        ApiClient.clearService()
        val user = MeTestSupport.signIn()
        PixelSpfConfig.isShowPermission = true
        val first = launchSplash()
        tap(shadowOf(app).latestPopupWindow!!.contentView.findViewById(R.id.permission_access_agree_button))
        nextStarted(first, ActivityMain::class.java)
        val deviceId = app.userId!!

        // The app's process starts again: a new Application over the same stored files.
        val restarted = ZApp()
        // attach is hidden, so it is called by reflection. It must run before onCreate, as the
        // framework does, so that the new Application reads the old one's stored files.
        ReflectionHelpers.callInstanceMethod<Any>(restarted, "attach", ClassParameter.from(Context::class.java, app.baseContext))
        restarted.onCreate()
        assertEquals(deviceId, restarted.userId)

        // No popup this time, and the user is still signed in.
        val popup = shadowOf(app).latestPopupWindow
        nextStarted(launchSplash(), ActivityMain::class.java)
        // A new popup on this launch would replace latestPopupWindow and make it differ from the
        // one captured before.
        assertEquals(popup, shadowOf(app).latestPopupWindow)
        assertEquals(user, PixelSpfConfig.userId)
    }
}
