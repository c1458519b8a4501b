/*
 * Robolectric tests that feed the app's outside entry points and check which activity each one
 * starts: a push broadcast, a notification's popup activity, VIEW intents delivered to a running
 * main screen, and operation-slot jump configs. Each test builds ActivityMain directly, without
 * the splash. Started intents are then read from the shadow activity one at a time with
 * nextStarted, which pops each intent as it asserts it. So a later check only sees what was
 * started after the previous one. setUp resets the shared PixelSpfConfig flags and the server
 * setting before each test.
 */
package com.obtetro.velravia.marker.android.activity

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.operation.OperationJumpRouter
import app.pixel.PixelSpfConfig
import com.alibaba.sdk.android.push.MessageReceiver
import com.google.gson.JsonPrimitive
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.ZApp
import com.obtetro.velravia.marker.android.bean.operations.BeanOperationJumpConfigApi
import com.obtetro.velravia.marker.android.bean.operations.BeanOperationSlotApiItem
import com.obtetro.velravia.marker.android.testing.TestServer
import com.obtetro.velravia.marker.android.ui.authentication.activity.PhoneActivity
import com.obtetro.velravia.marker.android.ui.feedback.activity.FeedbackActivity
import com.obtetro.velravia.marker.android.ui.feedback.activity.FeedbackHistoryActivity
import com.obtetro.velravia.marker.android.ui.mall.activity.MallCategoryLabelActivity
import com.obtetro.velravia.marker.android.ui.message2.activity.Message2Activity
import com.obtetro.velravia.marker.android.ui.mine.activity.AccountSafeActivity
import com.obtetro.velravia.marker.android.ui.mine.activity.FanAndAttentionActivity
import com.obtetro.velravia.marker.android.ui.mine.activity.LevelCenterActivity
import com.obtetro.velravia.marker.android.ui.mine.activity.SettingActivity
import com.obtetro.velravia.marker.android.ui.profile.activity.ProfileActivity
import com.obtetro.velravia.marker.android.ui.search.activity.SearchActivity
import com.obtetro.velravia.marker.android.ui.search.activity.SearchResultActivity
import com.obtetro.velravia.marker.android.ui.topic.activity.TopicActivity
import com.obtetro.velravia.marker.android.ui.workdetails.activity.WorkDetailsActivity
import com.obtetro.velravia.marker.module_api.net.ApiClient
import com.velravia.module_messagepush.AliPushMessageReceiver
import com.velravia.module_messagepush.PopupPushActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** What the system hands the app: push messages and their notifications, deep links, operation slots. */
@RunWith(RobolectricTestRunner::class)
class PushDeepLinkTest {

    /**
     * A getter rather than a stored val, so each access reads the application Robolectric created
     * for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as ZApp

    @Before
    fun setUp() {
        // Points the server URL property back at this run's server before any screen makes a
        // request.
        TestServer.start()
        ApiClient.clearService()
        // False keeps the first-start permission popup away, because these tests build screens
        // directly and never answer it.
        PixelSpfConfig.isShowPermission = false
        // Granted up front so the main screen has no notification-permission request to start;
        // otherwise it would sit among the started intents these tests pop.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * setup() runs create, start and resume. The controller is returned so a test can deliver
     * later intents with newIntent to the same activity.
     */
    private fun main(): ActivityController<ActivityMain> =
        Robolectric.buildActivity(ActivityMain::class.java, Intent(app, ActivityMain::class.java)).setup()

    /**
     * Asks the package manager which activity the manifest picks for the intent, so implicit
     * intents are checked too. Returns null when nothing matches.
     */
    private fun resolved(intent: Intent): String? = app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name

    @Test
    fun pushMessageRaisesUnreadCountAndItsNotificationOpensMessages() {
        // Starts from 0 so the single push below must leave exactly 1.
        PixelSpfConfig.messageUnreadCount = 0L
        main()
        // Sent only to this package, with the push SDK's receive action, a message type and a JSON
        // body whose type is comment.
        app.sendBroadcast(
            Intent(MessageReceiver.ACTION_RECEIVE).setPackage(app.packageName)
                .putExtra(MessageReceiver.EXTRA_TYPE, MessageReceiver.TYPE_MESSAGE)
                .putExtra(MessageReceiver.EXTRA_CONTENT, """{"type":"comment"}""")
        )
        // Runs the main looper so the broadcast is delivered and handled before the count is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1L, PixelSpfConfig.messageUnreadCount)

        // A vendor-channel notification opens the popup activity, which hands its map to the splash.
        val popup = Robolectric.buildActivity(
            PopupPushActivity::class.java,
            Intent().putExtra(MessageReceiver.EXTRA_TITLE, "New comment").putExtra(MessageReceiver.EXTRA_EXT, """{"page":"message"}""")
        ).setup().get()
        // The popup's started intent is checked through the manifest, then built as the splash so
        // the chain continues as on a device.
        val toSplash = shadowOf(popup).nextStartedActivity
        assertEquals(ActivitySplash::class.java.name, resolved(toSplash))
        val splash = Robolectric.buildActivity(ActivitySplash::class.java, toSplash).setup().get()
        // Each hop pops one intent, so splash to main to the message screen must happen in exactly
        // this order.
        val toMain = nextStarted(splash, ActivityMain::class.java)
        val main = Robolectric.buildActivity(ActivityMain::class.java, toMain).setup().get()
        nextStarted(main, Message2Activity::class.java)

        // The receiver's own summary notification opens the message screen too.
        AliPushMessageReceiver().showSummary(app, "New comment", "1 new", null, null)
        // single() fails on zero notifications and on more than one, so the summary must post
        // exactly one.
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        // savedIntent is the intent wrapped in the notification's PendingIntent; it must resolve
        // to the message screen.
        assertEquals(Message2Activity::class.java.name, resolved(shadowOf(notification.contentIntent).savedIntent))
    }

    @Test
    fun eachDeepLinkFormOpensItsScreen() {
        // One controller for all links, so every link arrives as a new intent on the same running
        // ActivityMain.
        val controller = main()
        // Covers both the custom scheme and the https form, with and without query parameters.
        // mapOf keeps insertion order, so the links are sent top to bottom.
        val links = mapOf(
            "velravia://open/moment?momentId=5" to WorkDetailsActivity::class.java,
            "https://links.example/velravia/topic?topicId=7&topicName=Cats" to TopicActivity::class.java,
            "velravia://open/profile?userId=u1" to ProfileActivity::class.java,
            "velravia://open/search" to SearchActivity::class.java,
            "velravia://open/search/result?keyword=owl" to SearchResultActivity::class.java,
            "velravia://open/message" to Message2Activity::class.java,
            "velravia://open/feedback" to FeedbackActivity::class.java,
            "velravia://open/feedback/history" to FeedbackHistoryActivity::class.java,
            "velravia://open/mine/setting" to SettingActivity::class.java,
            "velravia://open/mine/level" to LevelCenterActivity::class.java,
            "velravia://open/mine/account-safe" to AccountSafeActivity::class.java,
            "velravia://open/mine/fans?type=1&userId=u1" to FanAndAttentionActivity::class.java,
            "velravia://open/mall/category?id=3&title=Kits" to MallCategoryLabelActivity::class.java,
            "velravia://open/auth/phone?type=2" to PhoneActivity::class.java,
        )
        // Each link must start exactly its mapped screen. Popping it here leaves the queue empty
        // for the next link.
        for ((link, screen) in links) {
            controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            nextStarted(controller.get(), screen)
        }
        // A main-screen link switches the tab in place; an unknown link opens nothing and stays.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/velravia/hall")))
        // Index 1 is the hall page. The hall link switches the pager and starts nothing.
        assertEquals(1, controller.get().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vpMain).currentItem)
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("velravia://open/nowhere")))
        // Every earlier start was popped, so a null here covers both the hall link and the unknown
        // link.
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }

    @Test
    fun operationSlotsOpenTheirRoutes() {
        val main = main().get()
        // The decor view serves as the anchor view handleJump takes.
        val anchor = main.window.decorView
        // Builds a slot that differs only in its jump config. The string params are wrapped as
        // JsonPrimitive, the type targetParams holds.
        fun slot(type: String?, target: String? = null, id: String? = null, url: String? = null,
                 params: Map<String, String> = emptyMap(), fallback: String? = null) =
            BeanOperationSlotApiItem(title = "slot", jumpConfig = BeanOperationJumpConfigApi(
                jumpType = type, targetType = target, targetId = id, targetUrl = url,
                targetParams = params.mapValues { JsonPrimitive(it.value) }, fallbackType = fallback))

        // The padded id " 42 " arrives as "42" in the extra (next line), so the router trims the
        // target id.
        OperationJumpRouter.handleJump(main, anchor, slot("internal", "moment_detail", id = " 42 "))
        assertEquals("42", nextStarted(main, WorkDetailsActivity::class.java).getStringExtra(WorkDetailsActivity.MOMENT_ID))
        // A padded, capitalised jump type still routes as internal.
        OperationJumpRouter.handleJump(main, anchor, slot(" Internal ", "profile_home", params = mapOf("otherUserId" to "u2")))
        nextStarted(main, ProfileActivity::class.java)
        // Here the search target gets its keyword from targetId alone.
        OperationJumpRouter.handleJump(main, anchor, slot("internal", "search_result", id = "owl"))
        nextStarted(main, SearchResultActivity::class.java)
        // A deep-link URL wins over the target type.
        OperationJumpRouter.handleJump(main, anchor, slot("internal", "moment_detail", id = "1", url = "velravia://open/topic?topicId=7"))
        nextStarted(main, TopicActivity::class.java)
        // An external jump whose URL uses the app's own scheme still opens an in-app screen.
        OperationJumpRouter.handleJump(main, anchor, slot("external", url = "velravia://open/mine/level"))
        nextStarted(main, LevelCenterActivity::class.java)
        // No route: the fallback takes the user home; none, unknown or missing config opens nothing.
        main.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vpMain).currentItem = 1
        // activity_page with no URL has no route here, so the home fallback applies.
        OperationJumpRouter.handleJump(main, anchor, slot("internal", "activity_page", fallback = "home"))
        assertEquals(0, main.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vpMain).currentItem)
        // This call and the next three must start nothing. The single assertNull after them covers
        // all four, since nothing is popped in between.
        OperationJumpRouter.handleJump(main, anchor, slot("none", "moment_detail", id = "1"))
        OperationJumpRouter.handleJump(main, anchor, slot("teleport", "moment_detail", id = "1"))
        OperationJumpRouter.handleJump(main, anchor, slot("internal", "feedback_detail", fallback = "app_store"))
        OperationJumpRouter.handleJump(main, anchor, BeanOperationSlotApiItem(title = "empty"))
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
