package com.obtetro.velravia.marker.android.ui.mine

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.pixel.PixelSpfConfig
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.bean.level.LevelTaskStatus
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport.await
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport.latestToastText
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport.texts
import com.obtetro.velravia.marker.android.ui.mine.activity.LevelCenterActivity
import com.obtetro.velravia.marker.android.ui.mine.vm.LevelCenterViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LevelCenterTest {

    @Test
    fun aFinishedTaskIsClaimedOnce() {
        val me = MeTestSupport.OtherUser(MeTestSupport.signIn(), PixelSpfConfig.accessToken!!)
        // Following one creator finishes the "Follow a creator" task.
        me.post("/profile/users/${MeTestSupport.otherUser().userId}/follow")

        val activity = Robolectric.buildActivity(
            LevelCenterActivity::class.java,
            LevelCenterActivity.createIntent(RuntimeEnvironment.getApplication())
        ).setup().get()
        val viewModel = ViewModelProvider(activity)[LevelCenterViewModel::class.java]
        val list = activity.findViewById<RecyclerView>(R.id.rvLevelCenterTask)
        await { viewModel.getLiveDataTaskList().value?.any { it.taskName == "Follow a creator" } == true }
        val task = viewModel.getLiveDataTaskList().value!!.first { it.taskName == "Follow a creator" }
        assertEquals(LevelTaskStatus.CLAIMABLE, task.status)
        val expBefore = viewModel.getLiveDataLevelInfo().value!!.currentExp

        await { texts(list).contains("Follow a creator") }
        actionOf(list, "Follow a creator").performClick()
        await { latestToastText() == "领取成功 +10经验" }
        await { viewModel.getLiveDataLevelInfo().value!!.currentExp == expBefore + 10 }
        await { viewModel.getLiveDataTaskList().value!!.first { it.taskName == "Follow a creator" }.status == LevelTaskStatus.FINISHED }

        // A finished task takes no more clicks.
        await { !actionOf(list, "Follow a creator").isEnabled }
    }

    /** The action button of the task row with this name. */
    private fun actionOf(list: RecyclerView, taskName: String): View {
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            if (texts(row).contains(taskName)) return row.findViewById(R.id.tvLevelTaskAction)
        }
        error("no row for $taskName")
    }
}
