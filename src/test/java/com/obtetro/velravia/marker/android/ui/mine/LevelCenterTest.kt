/*
 * Checks the level centre end to end: a signed-in user follows another user through the server
 * API, then opens the level screen from the Me tab. The test reads LevelCenterViewModel's live
 * data for the level and the task list, and reads the views for what is shown, waiting through
 * await while the main looper runs. The follow is sent before the screen opens, so the loaded task
 * list can already hold the task as claimable. Claiming it must then add exactly 10 exp and
 * disable the action.
 */
package com.obtetro.velravia.marker.android.ui.mine

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.pixel.PixelSpfConfig
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.openFrom
import com.obtetro.velravia.marker.android.activity.tap
import com.obtetro.velravia.marker.android.bean.level.LevelTaskStatus
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport.await
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport.latestToastText
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport.texts
import com.obtetro.velravia.marker.android.ui.mine.activity.LevelCenterActivity
import com.obtetro.velravia.marker.android.ui.mine.vm.LevelCenterViewModel
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class LevelCenterTest {

    @Test
    fun theCardShownIsTheUsersLevelAndAFinishedTaskIsClaimedOnce() {
        // Wraps the app user's own id and stored token, so this post acts as the signed-in user,
        // not as another person.
        val me = MeTestSupport.OtherUser(MeTestSupport.signIn(), PixelSpfConfig.accessToken!!)
        // Following one creator finishes the "Follow a creator" task.
        me.post("/profile/users/${MeTestSupport.otherUser().userId}/follow")

        val main = MeTestSupport.meTab()
        val activity = openFrom(main, main.findViewById(R.id.ivLevelBg), LevelCenterActivity::class.java)
        val viewModel = ViewModelProvider(activity)[LevelCenterViewModel::class.java]
        val list = activity.findViewById<RecyclerView>(R.id.rvLevelCenterTask)
        // Found afresh on each call, since the list may rebind its rows after an update.
        fun action() = MeTestSupport.awaitRow(list, "Follow a creator").findViewById<View>(R.id.tvLevelTaskAction)
        await { viewModel.getLiveDataTaskList().value?.any { it.taskName == "Follow a creator" } == true }

        // The card in the middle of the banner is the user's own level, its name under it.
        val banner = activity.findViewById<Banner<*, *>>(R.id.bannerLevelCenterLevel)
        // shownCard is null before the banner lays out its pages, which counts as not yet.
        await { shownCard(banner)?.let { texts(it).contains("current") } == true }
        assertEquals(
            viewModel.getLiveDataLevelInfo().value!!.currentLevelName,
            activity.findViewById<TextView>(R.id.tvLevelDotMidName).text.toString()
        )

        val task = viewModel.getLiveDataTaskList().value!!.first { it.taskName == "Follow a creator" }
        assertEquals(LevelTaskStatus.CLAIMABLE, task.status)
        // Taken before the tap so the wait below checks a gain of exactly 10.
        val expBefore = viewModel.getLiveDataLevelInfo().value!!.currentExp

        tap(action())
        await { latestToastText() == "领取成功 +10经验" }
        await { viewModel.getLiveDataLevelInfo().value!!.currentExp == expBefore + 10 }
        await { viewModel.getLiveDataTaskList().value!!.first { it.taskName == "Follow a creator" }.status == LevelTaskStatus.FINISHED }

        // A finished task takes no more clicks.
        await { !action().isEnabled }
    }

    /** The banner page whose centre is nearest the banner's centre, as the user sees it. */
    private fun shownCard(banner: Banner<*, *>): View? {
        val pages = banner.viewPager2.getChildAt(0) as RecyclerView
        // Horizontal centre in window coordinates: a view at x 300 that is 600 wide gives 600.
        fun centre(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[0] + view.width / 2
        // Null when no page is laid out.
        return (0 until pages.childCount).map { pages.getChildAt(it) }.minByOrNull { abs(centre(it) - centre(banner)) }
    }
}
