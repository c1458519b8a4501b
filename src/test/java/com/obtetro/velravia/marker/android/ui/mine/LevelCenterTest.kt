package com.obtetro.velravia.marker.android.ui.mine

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.pixel.PixelSpfConfig
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.openFrom
import com.obtetro.velravia.marker.android.bean.level.LevelTaskStatus
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport.await
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport.latestToastText
import com.obtetro.velravia.marker.android.ui.mine.activity.LevelCenterActivity
import com.obtetro.velravia.marker.android.ui.mine.vm.LevelCenterViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LevelCenterTest {

    @Test
    fun aFinishedTaskIsClaimedOnce() {
        val me = MeTestSupport.OtherUser(MeTestSupport.signIn(), PixelSpfConfig.accessToken!!)
        // Following one creator finishes the "Follow a creator" task.
        me.post("/profile/users/${MeTestSupport.otherUser().userId}/follow")

        val main = MeTestSupport.meTab()
        val activity = openFrom(main, main.findViewById(R.id.ivLevelBg), LevelCenterActivity::class.java)
        val viewModel = ViewModelProvider(activity)[LevelCenterViewModel::class.java]
        val list = activity.findViewById<RecyclerView>(R.id.rvLevelCenterTask)
        fun action() = MeTestSupport.awaitRow(list, "Follow a creator").findViewById<View>(R.id.tvLevelTaskAction)
        await { viewModel.getLiveDataTaskList().value?.any { it.taskName == "Follow a creator" } == true }
        val task = viewModel.getLiveDataTaskList().value!!.first { it.taskName == "Follow a creator" }
        assertEquals(LevelTaskStatus.CLAIMABLE, task.status)
        val expBefore = viewModel.getLiveDataLevelInfo().value!!.currentExp

        action().performClick()
        await { latestToastText() == "领取成功 +10经验" }
        await { viewModel.getLiveDataLevelInfo().value!!.currentExp == expBefore + 10 }
        await { viewModel.getLiveDataTaskList().value!!.first { it.taskName == "Follow a creator" }.status == LevelTaskStatus.FINISHED }

        // A finished task takes no more clicks.
        await { !action().isEnabled }
    }
}
