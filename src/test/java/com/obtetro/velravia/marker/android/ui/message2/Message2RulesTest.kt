/*
 * Checks what the message page's interaction list keeps. The signed-in user and a second user act
 * through the server: a comment, a like on that comment, and a copy request. A directly created
 * Message2ViewModel is refreshed, and the test waits for its list. Only the comment like should
 * appear, typed LIKE_COMMENT and carrying the comment text and the friend as trigger user.
 */
package com.obtetro.velravia.marker.android.ui.message2

import app.pixel.PixelSpfConfig
import com.obtetro.velravia.marker.android.bean.message2.Message2InteractionType
import com.obtetro.velravia.marker.android.ui.message2.vm.Message2ViewModel
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Message2RulesTest {

    @Test
    fun interactionsAreListedByTheirTypeAndOtherNoticesAreLeftOut() {
        // The signed-in user wrapped with their session token, so they can post to the server as
        // the app would.
        val me = MeTestSupport.OtherUser(MeTestSupport.signIn(), PixelSpfConfig.accessToken!!)
        val friend = MeTestSupport.otherUser()
        val theirWork = friend.publishWork("Their star")
        // The id of my comment on the friend's work, which the friend then likes.
        val myComment = me.post("/comment/publish", """{"momentId":"$theirWork","content":"Lovely"}""")
            .getAsJsonObject("records").get("commentId").asString
        friend.post("/comment/$myComment/like")
        // Asking to copy a work has no interaction type on the message page.
        friend.post("/community/moments/${me.publishWork("Mine")}/request-copy")

        // Built directly, outside any activity, so only its refresh and LiveData are exercised.
        val viewModel = Message2ViewModel()
        viewModel.refreshInteractionList()
        await { viewModel.liveDataInteractionList.value != null }
        // `single` shows that the copy request and the friend's own actions add no item.
        val item = viewModel.liveDataInteractionList.value!!.single()
        assertEquals(Message2InteractionType.LIKE_COMMENT, item.type)
        assertEquals("Lovely", item.commentContext!!.content)
        assertEquals(friend.userId, item.triggerUser.id)
    }
}
