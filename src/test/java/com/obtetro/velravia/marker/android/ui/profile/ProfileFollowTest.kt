/*
 * Drives a signed-in user through following back another user from that user's profile, and then
 * unfollowing. Along the way it checks the profile's fans count and follow label, both users' fans
 * and following lists, and the Me tab's following count. The other user is prepared only through
 * server posts before the main screen launches, so the Hall's newest feed already holds their work
 * when it loads. The profile activity stays open the whole time: later steps come back to it after
 * opening other screens, and they read its same fans and follow views again.
 */
package com.obtetro.velravia.marker.android.ui.profile

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.clickTab
import com.obtetro.velravia.marker.android.activity.launchMain
import com.obtetro.velravia.marker.android.activity.openFrom
import com.obtetro.velravia.marker.android.activity.tap
import com.obtetro.velravia.marker.android.dialog.DialogCancelFollowConfirm
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport.await
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport.awaitRow
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport.texts
import com.obtetro.velravia.marker.android.ui.mine.activity.FanAndAttentionActivity
import com.obtetro.velravia.marker.android.ui.profile.activity.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileFollowTest {

    @Test
    fun followBackFromTheirProfileChangesFansAndFollowingThenUnfollow() {
        val phone = MeTestSupport.freshPhone()
        val myId = MeTestSupport.signIn(phone)
        // The expected name is "User" plus the last four digits of the phone, so a phone ending
        // 5678 gives User5678. The author's name is built the same way, and it is how their Hall
        // row and list rows are found.
        val myName = "User" + phone.takeLast(4)
        val author = MeTestSupport.otherUser()
        val authorName = "User" + author.phone.takeLast(4)
        // Their saved drawing, then published, and a draft they keep: their profile counts only the first.
        val drawing = """"thumbnailUrl":"/files/drawings/heart.png","playModel":"FreeCreator"}"""
        author.post("/user-resources", """{"resourceUrl":"/files/drawings/heart.zip",$drawing""")
        author.post("/user-resources", """{"resourceUrl":"/files/drawings/draft.zip",$drawing""")
        author.publishWork("Their heart")
        // They follow me first, on their own phone.
        author.post("/profile/users/$myId/follow")

        // Their work in the Hall's newest feed; its avatar opens their profile.
        val main = launchMain()
        // The Hall tab must be selected before its newest sub-tab can be clicked inside it.
        clickTab(main.findViewById(R.id.tabMain), R.string.tab_hall)
        clickTab(main.findViewById(R.id.hallTabLayout), R.string.hall_new)
        val row = awaitRow(main.window.decorView, authorName)
        // The avatar icon inside the row, not the row itself, is the view that opens
        // ProfileActivity.
        val profile = openFrom(main, row.findViewById(R.id.adapterNewHotIcon), ProfileActivity::class.java)
        val fans = profile.findViewById<TextView>(R.id.tvProfileFansCount)
        val follow = profile.findViewById<TextView>(R.id.tvProfileAttention)
        // Nobody follows the author yet, so their fans count starts at zero.
        await { fans.text.toString() == "0 粉丝" }
        // They follow me, so the button follows back.
        await { follow.text.toString() == "回关" }
        // Collects every text under the profile's pager, so the mine_pixel string filled with 1 is
        // found wherever the pager renders it.
        await { texts(profile.findViewById(R.id.vpProfile)).contains(profile.getString(R.string.mine_pixel, "1")) }

        // The tap goes to the container around the follow label rather than to the label.
        tap(profile.findViewById(R.id.llProfileAttention))
        await { fans.text.toString() == "1 粉丝" }
        // The label turns to the mutual one at once because the author already followed this user
        // before the test began.
        assertEquals("互相关注", follow.text.toString())

        // Their fans list, opened from their profile, holds me.
        val fanList = openFrom(profile, fans, FanAndAttentionActivity::class.java)
        await { texts(fanList.findViewById<RecyclerView>(R.id.rvFanAndAttentionList)).contains(myName) }
        // My Me tab counts them, and its following list shows them as a mutual follow.
        clickTab(main.findViewById(R.id.tabMain), R.string.tab_me)
        val attention = main.findViewById<TextView>(R.id.tvMineAttention)
        await { attention.text.toString() == "1 关注" }
        val following = openFrom(main, attention, FanAndAttentionActivity::class.java)
        val theirRow = awaitRow(following.findViewById<RecyclerView>(R.id.rvFanAndAttentionList), authorName)
        assertEquals("互相关注", theirRow.findViewById<TextView>(R.id.tvFanAndAttentionAction).text.toString())
        // Checks that the action label is actually shown, not just that its text is set.
        assertEquals(View.VISIBLE, theirRow.findViewById<View>(R.id.tvFanAndAttentionAction).visibility)

        // Unfollowing asks first.
        tap(profile.findViewById(R.id.llProfileAttention))
        // Waits for the dialog to be attached under its tag first, because the cast below would
        // fail on a null fragment.
        await { profile.supportFragmentManager.findFragmentByTag(DialogCancelFollowConfirm.TAG_CANCEL_FOLLOW_CONFIRM) != null }
        val confirm = profile.supportFragmentManager
            .findFragmentByTag(DialogCancelFollowConfirm.TAG_CANCEL_FOLLOW_CONFIRM) as DialogCancelFollowConfirm
        tap(confirm.requireView().findViewById(R.id.tvCancelFollowConfirmConfirm))
        await { fans.text.toString() == "0 粉丝" }
        // The label returns to follow-back rather than to a plain follow, because the author still
        // follows this user.
        assertEquals("回关", follow.text.toString())
        // Now no one follows them: their fans list says so.
        val none = openFrom(profile, fans, FanAndAttentionActivity::class.java)
        // With no fans left, the list screen shows its retry frame holding the
        // word_no_one_here_yet text instead of rows.
        await { texts(none.findViewById(R.id.flFanAndAttentionRetry)).contains(none.getString(R.string.word_no_one_here_yet)) }
    }
}
