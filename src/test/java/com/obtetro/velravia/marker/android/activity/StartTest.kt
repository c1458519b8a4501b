/*
 * Robolectric tests that start the app from its launcher intent or a deep link and walk through
 * the splash, its permission popup and the main screen's tabs. Native graphics mode is on, so
 * decoded bitmaps carry real pixels. The top-level helpers are shared with other test classes and
 * drive screens the way a user does. Touches are dispatched through the window and the main looper
 * is idled after them. Each started intent is popped and built into the next activity, and waits
 * poll the looper until a condition holds. The launch path always runs in this order: launchSplash
 * idles past the splash's delays, answerPermissionPopup taps a popup button, then nextStarted
 * hands over the main screen's intent.
 */
package com.obtetro.velravia.marker.android.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.robolectric.RuntimeEnvironment
import app.pixel.PixelSpfConfig
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.ZApp
import com.obtetro.velravia.marker.android.fragment.HallNewHotFragment
import com.obtetro.velravia.marker.android.fragment.MinePageFragment
import com.obtetro.velravia.marker.android.fragment.PixelSpellBeansTemplateFragment
import com.obtetro.velravia.marker.android.net.UserNetRepository
import com.obtetro.velravia.marker.android.testing.TestServer
import com.obtetro.velravia.marker.android.ui.mall.fragment.MallPageFragment
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport
import com.obtetro.velravia.marker.android.ui.topic.activity.TopicActivity
import com.google.android.material.tabs.TabLayout
import com.obtetro.velravia.marker.module_api.net.ApiClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** The app from its launcher intent: splash, permission popup, then the main screen and its tabs. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    /**
     * Read on each access, so it is always the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as ZApp

    @Before
    fun setUp() {
        TestServer.start()
        ApiClient.clearService()
        // True makes the splash show the permission popup that these tests answer.
        PixelSpfConfig.isShowPermission = true
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
    }

    @Test
    fun declineClosesTheApp() {
        // The launcher intent comes from the manifest, as when the user taps the app icon.
        val splash = launchSplash(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        answerPermissionPopup(R.id.permission_access_exit_button)
        // Declining finishes the splash, starts nothing, and leaves the flag set, so the popup
        // shows again on the next start.
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertTrue(PixelSpfConfig.isShowPermission)
    }

    @Test
    fun launcherIntentReachesTheMainScreenWithHomeTemplates() {
        val main = launchMain()
        // Waits until the home template list has items, which arrive from the server after the
        // screen opens.
        await(main) {
            recyclerCount(main, PixelSpellBeansTemplateFragment::class.java) > 0
        }
        // A template card shows the picture its catalogue snapshot names (otherResource), not the placeholder.
        val placeholder = BitmapFactory.decodeResource(main.resources, R.mipmap.placeholder)
        await(main) {
            // getChildAt(0) is null until the first row is laid out. A null card or bitmap makes
            // the condition false, so the wait goes on.
            val row = (fragments(main).first { it is PixelSpellBeansTemplateFragment }.view as RecyclerView).getChildAt(0)
            val card = row?.findViewById<View>(R.id.homeCategorySlot1)?.findViewById<ImageView>(R.id.homeCategoryTemplateImage)
            val picture = (card?.drawable as? BitmapDrawable)?.bitmap
            // A different centre pixel is taken as proof that a loaded picture replaced the
            // placeholder.
            picture != null && picture.getPixel(picture.width / 2, picture.height / 2) != placeholder.getPixel(placeholder.width / 2, placeholder.height / 2)
        }
        // The path is relative to the working directory of the test run.
        saveScreen(main, File("target/start-main-screen.png"))
    }

    @Test
    fun deepLinkHandedToSplashOpensItsScreen() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("velravia://open/topic?topicId=7&topicName=Cats"))
        // Checks that the manifest routes this VIEW link to the splash.
        assertEquals(ActivitySplash::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        // setClass makes the intent explicit while keeping its action and data, so the splash
        // receives the link.
        val splash = launchSplash(link.setClass(app, ActivitySplash::class.java))
        answerPermissionPopup(R.id.permission_access_agree_button)
        // The splash hands the link on to main, which opens the topic (next lines) with topicId 7
        // as the extra.
        val main = Robolectric.buildActivity(ActivityMain::class.java, nextStarted(splash, ActivityMain::class.java))
            .setup().get()
        val topic = nextStarted(main, TopicActivity::class.java)
        assertEquals("7", topic.getStringExtra(TopicActivity.TOPIC_ID))
    }

    @Test
    fun hallTabShowsTheFeedAndTheMallTabOnlyWhenEnabled() {
        // With the mall off there are 4 tabs and Me is at index 3. With it on (below), mall takes
        // index 3 and Me moves to 4.
        PixelSpfConfig.showStoreSub = false
        val withoutMall = launchMain().findViewById<TabLayout>(R.id.tabMain)
        assertEquals(4, withoutMall.tabCount)
        assertEquals(app.getString(R.string.tab_me), withoutMall.getTabAt(3)!!.text)

        PixelSpfConfig.showStoreSub = true
        // A second launch builds a new main screen that reads the changed flag.
        val main = launchMain()
        val tabs = main.findViewById<TabLayout>(R.id.tabMain)
        assertEquals(app.getString(R.string.tab_mall), tabs.getTabAt(3)!!.text)
        val pager = main.findViewById<ViewPager2>(R.id.vpMain)
        clickTab(tabs, R.string.tab_hall)
        assertEquals(1, pager.currentItem)
        // Checks every hall fragment's view, since the pager may hold more than one, for a feed
        // text the server returns.
        await(main) {
            fragments(main).filterIsInstance<HallNewHotFragment>()
                .any { hall -> hall.view?.let { MeTestSupport.texts(it).contains("A little heart for the weekend.") } == true }
        }
        clickTab(tabs, R.string.tab_mall)
        assertEquals(3, pager.currentItem)
        assertTrue(fragments(main).any { it is MallPageFragment })
        clickTab(tabs, R.string.tab_me)
        assertEquals(4, pager.currentItem)
        clickTab(tabs, R.string.tab_home)
        assertEquals(0, pager.currentItem)
    }
}

/** The launcher intent through the splash and its permission popup (agreed) to the main screen. */
fun launchMain(): ActivityMain {
    val app = RuntimeEnvironment.getApplication()
    // Forced on so this path always passes through the popup, whatever an earlier test left.
    PixelSpfConfig.isShowPermission = true
    // Notifications allowed before: the main screen's system prompt would otherwise join the started screens.
    shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
    val splash = launchSplash(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    answerPermissionPopup(R.id.permission_access_agree_button)
    // The agreed popup lets the splash start main; its intent is popped, checked and built.
    return Robolectric.buildActivity(ActivityMain::class.java, nextStarted(splash, ActivityMain::class.java)).setup().get()
}

/** Clicks [view] in [from] and builds the screen it starts (after its background work, if any), checked to be [screen]. */
fun <T : Activity> openFrom(from: Activity, view: View, screen: Class<T>): T {
    tap(view)
    // Waits only when the tap started nothing at once, as when the screen waits for background
    // work before starting the next activity.
    if (shadowOf(from).peekNextStartedActivity() == null) await(from) { shadowOf(from).peekNextStartedActivity() != null }
    return Robolectric.buildActivity(screen, nextStarted(from, screen)).setup().get()
}

/** Clicks the tab titled [title] of [tabs], as the user switches tabs. */
fun clickTab(tabs: TabLayout, title: Int) {
    // single() fails when no tab, or more than one, has the title. The tab's own view is tapped.
    tap((0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == tabs.context.getString(title) }.view)
}

/**
 * Taps [view] as a finger does: a down and an up at its on-screen centre, sent through its window
 * (an activity's window hands them to the activity), so a covered or 0 px control gets no click.
 */
fun tap(view: View) {
    // Advances the looper 20 ms first, so work posted before the tap has run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    // Only used in the error message: the resource entry name when the view has an id, else its
    // class name.
    val name = if (view.id == View.NO_ID) view.javaClass.simpleName else view.resources.getResourceEntryName(view.id)
    check(view.isShown && view.width > 0 && view.height > 0) { "$name is not shown or is 0 px" }
    // Window coordinates match what the root view's dispatch expects.
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    // Down and up share one timestamp, so the touch is a short press, not a long press.
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        val event = MotionEvent.obtain(time, time, action, x, y, 0)
        // Sent from the root, so normal hit-testing decides which view gets the touch.
        view.rootView.dispatchTouchEvent(event)
        event.recycle()
    }
    // The click is posted on ACTION_UP, so the looper is idled for it and for the work it posts.
    shadowOf(Looper.getMainLooper()).idle()
}

private fun launchSplash(intent: Intent): ActivitySplash {
    val splash = Robolectric.buildActivity(ActivitySplash::class.java, intent).setup().get()
    // Advances the looper clock 1.1 s, so delayed steps the splash posts within that span run
    // before the popup is looked up.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
    return splash
}

private fun answerPermissionPopup(buttonId: Int) {
    // Fails with a null error when no popup window was shown.
    val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!
    assertTrue(popup.isShowing)
    tap(popup.contentView.findViewById(buttonId))
}

/** The intent the activity started last, checked to name the expected screen. */
fun nextStarted(activity: Activity, screen: Class<*>): Intent {
    // Pops the intent, so the next call sees the one after it.
    val intent = shadowOf(activity).nextStartedActivity
    // Only an explicit intent passes; a null intent fails here too.
    assertEquals(screen.name, intent?.component?.className)
    return intent
}

fun fragments(activity: FragmentActivity): List<Fragment> {
    // Returns each level's fragments first, then the descendants of each, so nested fragments are
    // included.
    fun walk(list: List<Fragment>): List<Fragment> = list + list.flatMap { walk(it.childFragmentManager.fragments) }
    return walk(activity.supportFragmentManager.fragments)
}

/** Items shown by the first fragment of [type]: its root list, or the list [listId] in it. */
fun recyclerCount(activity: FragmentActivity, type: Class<out Fragment>, listId: Int = View.NO_ID): Int {
    // Gives 0 while no such fragment exists or its view is not created yet.
    val view = fragments(activity).firstOrNull { type.isInstance(it) }?.view ?: return 0
    // A view that is not a RecyclerView also counts as 0.
    val list = (if (listId == View.NO_ID) view else view.findViewById(listId)) as? RecyclerView
    return list?.adapter?.itemCount ?: 0
}

/** Runs the main looper until [done], while background work (network, Room) finishes. */
fun await(activity: Activity, done: () -> Boolean) {
    // The deadline is in wall-clock time, because the network and Room work runs on real threads.
    val end = System.currentTimeMillis() + 15_000
    while (true) {
        // Each round advances the looper 50 ms of virtual time, so posted callbacks and delays
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (done()) return
        // Checked after done(), so a condition met on the last round still passes.
        check(System.currentTimeMillis() < end) { "timed out on ${activity.javaClass.simpleName}" }
        // A real sleep lets background threads make progress between rounds.
        Thread.sleep(20)
    }
}

/** Lays the activity's window out at phone size and writes it as a PNG. */
fun saveScreen(activity: Activity, file: File) {
    val root = activity.window.decorView
    val w = 1080
    val h = 2340
    // EXACTLY specs force the full 1080 x 2340 size whatever the window's own size is.
    root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, w, h)
    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    file.parentFile?.mkdirs()
    // PNG is lossless, so the quality value 100 has no effect.
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
