package com.obtetro.velravia.marker.android.ui.message2

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.pixel.PixelSpfConfig
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.clickTab
import com.obtetro.velravia.marker.android.activity.openFrom
import com.obtetro.velravia.marker.android.ui.message2.activity.Message2Activity
import com.obtetro.velravia.marker.android.ui.message2.fragment.Message2InteractionFragment
import com.obtetro.velravia.marker.android.ui.message2.vm.Message2ViewModel
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport.await
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport.texts
import model.Message2Tab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Message2Test {

    /** The user's own session token, to set up their work as they would from the app. */
    private fun me() = MeTestSupport.OtherUser(MeTestSupport.signIn(), PixelSpfConfig.accessToken!!)

    @Test
    fun anotherUsersLikeAndCommentShowWithUnreadCountAndReadAllClearsThem() {
        val me = me()
        val workId = me.publishWork("My heart")
        val friend = MeTestSupport.otherUser()
        friend.post("/community/moments/$workId/like")
        friend.post("/comment/publish", """{"momentId":"$workId","content":"So cute"}""")

        // The Me tab's badge: the two welcome notices of a new account, the like and the comment.
        val main = MeTestSupport.meTab()
        val badge = main.findViewById<TextView>(R.id.tvMineNotificationNum)
        await { badge.text.toString() == "4" }
        val activity = openFrom(main, main.findViewById(R.id.ivMineNotificationIcon), Message2Activity::class.java)
        val viewModel = ViewModelProvider(activity)[Message2ViewModel::class.java]
        // The interaction tab is shown first; once its list has loaded it is marked as read.
        await { viewModel.liveDataUnreadCount.value?.get(Message2Tab.INTERACTION) == 0L }
        val list = activity.supportFragmentManager.fragments
            .first { it is Message2InteractionFragment }.requireView()
            .findViewById<RecyclerView>(R.id.rvMessage2List)
        await { texts(list).any { it.contains("liked your post") } }
        assertTrue(texts(list).any { it.contains("commented on your post") })
        assertTrue(texts(list).contains("So cute"))

        assertEquals(View.GONE, tabDot(activity, Message2Tab.INTERACTION).visibility)
        assertEquals(View.VISIBLE, tabDot(activity, Message2Tab.SYSTEM).visibility)
        // Back on the main screen, the Me tab asks for the count again when it is shown again.
        activity.finish()
        clickTab(main.findViewById(R.id.tabMain), R.string.tab_home)
        clickTab(main.findViewById(R.id.tabMain), R.string.tab_me)
        await { badge.text.toString() == "2" }
    }

    private fun tabDot(activity: Message2Activity, tab: Message2Tab): View {
        val tabs = activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabMessage2)
        return tabs.getTabAt(tab.ordinal)!!.customView!!.findViewById(R.id.ivMessage2TabDot)
    }
}
