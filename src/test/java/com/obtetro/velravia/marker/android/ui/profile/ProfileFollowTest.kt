package com.obtetro.velravia.marker.android.ui.profile

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.dialog.DialogCancelFollowConfirm
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport.await
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport.texts
import com.obtetro.velravia.marker.android.ui.mine.activity.FanAndAttentionActivity
import com.obtetro.velravia.marker.android.ui.profile.activity.ProfileActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileFollowTest {

    @Test
    fun followFromTheirProfileChangesFansAndFollowingThenUnfollow() {
        val phone = MeTestSupport.freshPhone()
        MeTestSupport.signIn(phone)
        val myName = "User" + phone.takeLast(4)
        val author = MeTestSupport.otherUser()
        val authorName = "User" + author.phone.takeLast(4)

        val profile = Robolectric.buildActivity(
            ProfileActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ProfileActivity::class.java)
                .putExtra(ProfileActivity.OTHER_USER_ID, author.userId)
        ).setup().get()
        val fans = profile.findViewById<TextView>(R.id.tvProfileFansCount)
        await { fans.text.toString() == "0 粉丝" }

        profile.findViewById<View>(R.id.llProfileAttention).performClick()
        await { fans.text.toString() == "1 粉丝" }

        // Their fans list, opened from their profile, holds me.
        fans.performClick()
        val fanList = Robolectric.buildActivity(FanAndAttentionActivity::class.java, shadowOf(profile).nextStartedActivity)
            .setup().get()
        await { texts(fanList.findViewById<RecyclerView>(R.id.rvFanAndAttentionList)).contains(myName) }
        // My following list, as the Me tab opens it, holds them.
        val following = Robolectric.buildActivity(
            FanAndAttentionActivity::class.java,
            FanAndAttentionActivity.createIntent(RuntimeEnvironment.getApplication(), FanAndAttentionActivity.TYPE_ATTENTION)
        ).setup().get()
        await { texts(following.findViewById<RecyclerView>(R.id.rvFanAndAttentionList)).contains(authorName) }

        // Unfollowing asks first.
        profile.findViewById<View>(R.id.llProfileAttention).performClick()
        await { profile.supportFragmentManager.findFragmentByTag(DialogCancelFollowConfirm.TAG_CANCEL_FOLLOW_CONFIRM) != null }
        val confirm = profile.supportFragmentManager
            .findFragmentByTag(DialogCancelFollowConfirm.TAG_CANCEL_FOLLOW_CONFIRM) as DialogCancelFollowConfirm
        confirm.requireView().findViewById<View>(R.id.tvCancelFollowConfirmConfirm).performClick()
        await { fans.text.toString() == "0 粉丝" }
    }
}
