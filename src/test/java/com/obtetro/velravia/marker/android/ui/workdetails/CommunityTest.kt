/*
 * Runs the community features on Robolectric against TestServer. It covers publishing a work with
 * a topic and finding it in the Hall, its topic page and search, and refusing a one-colour
 * drawing. It also covers liking, following and collecting a work, commenting and replying, and
 * the paging of the Hall feed and of replies. Private helpers build the UI flows: hall switches a
 * main screen to the newest feed, openDetail opens a card's detail and waits for its title, and
 * othersWork publishes as another user and then signs in. Server state is read back with server,
 * which sends the signed-in user's authorization header, so it needs a sign-in first.
 */
package com.obtetro.velravia.marker.android.ui.workdetails

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.model.FollowStatus
import com.google.gson.JsonParser
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.ActivityMain
import com.obtetro.velravia.marker.android.activity.clickTab
import com.obtetro.velravia.marker.android.activity.finishAFreeDrawing
import com.obtetro.velravia.marker.android.activity.launchMain
import com.obtetro.velravia.marker.android.activity.openFrom
import com.obtetro.velravia.marker.android.activity.tap
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentListPage
import com.obtetro.velravia.marker.android.net.v2.TokenManager
import com.obtetro.velravia.marker.android.testing.TestServer
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport.await
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport.awaitRow
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport.texts
import com.obtetro.velravia.marker.android.ui.release.activity.ReleaseActivity
import com.obtetro.velravia.marker.android.ui.search.activity.SearchActivity
import com.obtetro.velravia.marker.android.ui.search.activity.SearchResultActivity
import com.obtetro.velravia.marker.android.ui.topic.activity.TopicActivity
import com.obtetro.velravia.marker.android.ui.workdetails.activity.WorkDetailsActivity
import com.obtetro.velravia.marker.android.ui.workdetails.vm.WorkDetailsCommentViewModel
import com.obtetro.velravia.marker.android.viewModel.ViewModelHall
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The community jobs, signed in, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class CommunityTest {

    /**
     * Publishes a work as the app does, signed in: a drawing from the create button finished into its preview, whose
     * release button opens the release screen; there the user picks the recommended topic Pixel Animals.
     */
    private fun publish(main: ActivityMain, title: String): String {
        // The returned activity is the drawing's preview, which carries the release button.
        val edit = finishAFreeDrawing(main)
        val release = openFrom(edit, edit.findViewById(R.id.button_release), ReleaseActivity::class.java)
        // The recommended topic is picked by tapping the row whose text is the topic tag.
        tap(awaitRow(release.findViewById(R.id.rvReleaseTopicRecommend), "#Pixel Animals"))
        release.findViewById<EditText>(R.id.etReleaseTitle).setText(title)
        // Inserting at position 0 keeps whatever the content field already holds after the title.
        // The card text expected later, "Walrus in pixels #Pixel Animals", is the title and a
        // space followed by that text.
        release.findViewById<EditText>(R.id.etReleaseContent).text.insert(0, "$title ")
        tap(release.findViewById(R.id.tvReleaseSubmitAction))
        // The result is read only after the release screen starts finishing, once submission has
        // completed.
        await { release.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(release).resultCode)
        // The new moment's id comes back in the result intent; the !! fails the test if it is
        // missing.
        return shadowOf(release).resultIntent.getStringExtra(ReleaseActivity.RELEASE_MOMENT_ID)!!
    }

    /**
     * Builds the URL as the server base plus /kkr-community/api/v2 plus path, for example base +
     * /kkr-community/api/v2/profile/following-users. It parses the body as JSON and returns its
     * "records" object. The token header's !! means a user must be signed in; use closes the
     * response after reading.
     */
    private fun server(path: String) = OkHttpClient().newCall(
        Request.Builder().url(TestServer.server.baseUrl() + "/kkr-community/api/v2" + path)
            .header("Authorization", TokenManager.getAuthorizationHeader()!!).build()
    ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonObject("records") }

    /** The Hall's newest works, through the main screen's tabs. */
    private fun hall(main: ActivityMain = launchMain()): ActivityMain = main.also {
        clickTab(it.findViewById(R.id.tabMain), R.string.tab_hall)
        // The Hall tab must be active before its own tab layout can switch to the newest list.
        clickTab(it.findViewById(R.id.hallTabLayout), R.string.hall_new)
    }

    /** The detail opened from the Hall's card showing [card], once it shows [title]. */
    private fun openDetail(main: ActivityMain, card: String, title: String = card): WorkDetailsActivity = openFrom(
        main, awaitRow(main.findViewById(R.id.hallViewPager), card).findViewById(R.id.adapterNewHotParentLayout),
        WorkDetailsActivity::class.java
    ).also { detail -> await { texts(detail.window.decorView).contains(title) } }

    /** Someone else's work titled [title], opened from the Hall while signed in; returns its id and detail. */
    private fun othersWork(title: String): Pair<String, WorkDetailsActivity> {
        // The work is published under the other user before signing in, so the signed-in user
        // views someone else's work.
        val id = MeTestSupport.otherUser().publishWork(title)
        MeTestSupport.signIn()
        // hall() is called without a main screen, so it launches a new one, which then loads the
        // newest feed with the work in it.
        return id to openDetail(hall(), title)
    }

    @Test
    fun publishAWorkWithATopicThenFindItInTheHallItsTopicAndSearch() {
        // The returned id is kept as the user id for the local database query at the end.
        val me = MeTestSupport.signIn()
        val main = launchMain()
        val id = publish(main, "Walrus in pixels")
        val card = "Walrus in pixels #Pixel Animals" // the Hall and search cards show the description
        // The card is found by its description, while the detail is awaited by its title. The id
        // it was opened with must equal the one the release returned.
        assertEquals(id, openDetail(hall(main), card, "Walrus in pixels").intent.getStringExtra(WorkDetailsActivity.MOMENT_ID))

        clickTab(main.findViewById(R.id.hallTabLayout), R.string.hall_featured)
        // The featured tab's topic entry reads "# Pixel Animals", with a space, unlike the tag on
        // the card.
        val topic = openFrom(main, awaitRow(main.findViewById(R.id.hallViewPager), "# Pixel Animals"), TopicActivity::class.java)
        await { texts(topic.window.decorView).contains("Walrus in pixels") }

        val search = openFrom(main, main.findViewById(R.id.llSearchEnter), SearchActivity::class.java)
        // The query is lower-case while the card's title starts with a capital, so a match shows
        // that search ignores case.
        search.findViewById<EditText>(R.id.etSearchInput).setText("walrus")
        val result = openFrom(search, search.findViewById(R.id.tvSearchAction), SearchResultActivity::class.java)
        await { texts(result.window.decorView).contains(card) }

        // Back on the search screen, "clear all" empties the history (which crashed while its row could fall to 0 px).
        tap(result.findViewById(R.id.ivSearchResultBack))
        val history = search.findViewById<RecyclerView>(R.id.rvSearchContent)
        // isShown also requires every ancestor to be visible, so this waits until the clear-all
        // icon can really be tapped.
        await { texts(history).contains("walrus") && search.findViewById<View>(R.id.ivSearchHistoryClearAll)?.isShown == true }
        tap(search.findViewById(R.id.ivSearchHistoryClearAll))
        await { !texts(history).contains("walrus") }
        // The search screen must stay open after clearing.
        assertFalse(search.isFinishing)
        // The popular words and the recommended products that stay show under their own headings.
        assertTrue(texts(history).containsAll(listOf(search.getString(R.string.search_recommend_words_title), search.getString(R.string.search_recommend_title))))

        // After the next start the work is still published: its start sync keeps it released, linked to its likes,
        // and Me's works show it with them.
        MeTestSupport.otherUser().post("/community/moments/$id/like")
        // A second launchMain stands for the next app start.
        launchMain()
        // singleOrNull gives null when there are zero or several rows for the id, so the poll
        // keeps waiting until exactly one row holds one like.
        await { runBlocking { DBUserManager.getInstance().daoPixel().queryPixelRelationsByHallProductIds(listOf(id), me) }
            ?.singleOrNull()?.likeCount == 1 }
        val row = awaitRow(MeTestSupport.meTab().findViewById(R.id.vpMine), "Walrus in pixels")
        assertEquals("1", row.findViewById<TextView>(R.id.adapterNewHotLikedCount).text.toString())
    }

    @Test
    fun aFreeDrawingOfOneColourIsNotReleased() {
        MeTestSupport.signIn()
        // One colour with ten cells is the case the release button refuses.
        val edit = finishAFreeDrawing(launchMain(), colours = 1, cellsEach = 10)
        tap(edit.findViewById(R.id.button_release))
        await { MeTestSupport.latestToastText() == edit.getString(R.string.toast_please_perfect_work) }
        // No activity was started, so the release screen never opened.
        assertNull(shadowOf(edit).peekNextStartedActivity())
    }

    @Test
    fun likeFollowAndCollectOnTheHallCardAndTheDetailCountAndUndo() {
        val id = MeTestSupport.otherUser().publishWork("Like me")
        MeTestSupport.signIn()
        val main = hall()
        tap(awaitRow(main.findViewById(R.id.hallViewPager), "Like me").findViewById(R.id.flLike))
        // The row is looked up again on each poll, because the card may be rebound after the like.
        await { awaitRow(main.findViewById(R.id.hallViewPager), "Like me").findViewById<TextView>(R.id.adapterNewHotLikedCount).text.toString() == "1" }
        val detail = openDetail(main, "Like me")
        val count = detail.findViewById<TextView>(R.id.tvWorkLikeCount)
        await { count.text.toString() == "1" }
        tap(detail.findViewById(R.id.llWorkLike))
        // The second tap takes the like back, and the count field then shows the public_like
        // string instead of a number.
        await { count.text.toString() == detail.getString(R.string.public_like) }

        // The follow button follows the author on the server and shows it; a second tap unfollows.
        val follow = detail.findViewById<TextView>(R.id.tvWorkDetailsAttention)
        // Lists the user ids the signed-in user follows, as the server reports them.
        fun following() = server("/profile/following-users").getAsJsonArray("list").map { it.asJsonObject.get("userId").asString }
        await { follow.text.toString() == FollowStatus.NONE.text }
        tap(follow)
        await { follow.text.toString() == FollowStatus.FOLLOWING.text }
        // otherUserId on the detail is the author, the only user followed at this point.
        assertEquals(listOf(detail.otherUserId), following())
        tap(follow)
        await { follow.text.toString() == FollowStatus.NONE.text }
        assertEquals(emptyList<String>(), following())

        // The collect button toggles the work's collection on the server and its own selected state.
        fun collected() = server("/community/moments/$id").getAsJsonObject("viewerState").get("collected").asBoolean
        val collectIcon = detail.findViewById<View>(R.id.ivWorkCollect)
        assertFalse(collectIcon.isSelected)
        tap(detail.findViewById(R.id.llWorkCollect))
        // The server flag and the icon's selected state must both change before the wait ends.
        await { collected() && collectIcon.isSelected }
        tap(detail.findViewById(R.id.llWorkCollect))
        await { !collected() && !collectIcon.isSelected }
    }

    @Test
    fun commentAndReplyShowAndCount() {
        val (id, detail) = othersWork("Talk about me")
        val list = detail.findViewById<RecyclerView>(R.id.rvWorkDetailsComments)
        // The first comment is sent from the detail's comment field.
        send(detail, R.id.tvWorkDetailsCommentsEdit, "Lovely colours")
        await { texts(list).contains("Lovely colours") }

        // The reply is sent from the reply button of the first comment row, which at this point is
        // the comment just sent.
        send(detail, R.id.tvMainCommentReplyButton, "Thank you")
        await { texts(list).contains("Thank you") }
        val stats = server("/community/moments/$id").getAsJsonObject("stats")
        // Both the comment and its reply count toward the moment's commentCount, giving 2.
        assertEquals(2, stats.get("commentCount").asInt)

        // Opened again, the detail lists the comments it has; a comment's second picture opens the preview there.
        val pic = TestServer.server.baseUrl() + "/comment.png"
        // The comment carries two media entries with the same picture URL on the test server, so
        // it has a second picture to tap.
        MeTestSupport.otherUser().post("/comment/publish", """{"momentId":"$id","content":"See this","mediaList":[{"url":"$pic"},{"url":"$pic"}]}""")
        // Opens the work again from a new main screen, so the comment list is loaded afresh and
        // includes the other user's comment.
        val again = openDetail(hall(), "Talk about me")
        tap(awaitRow(again.findViewById(R.id.rvWorkDetailsComments), "See this").findViewById(R.id.ivMainCommentImage2))
        // The preview is found by its fragment tag. Its dialog window must show "2/2", the second
        // of two pictures.
        await { (again.supportFragmentManager.findFragmentByTag("TAG_COMMENT_IMAGE_PREVIEW_DIALOG") as? DialogFragment)
            ?.dialog?.window?.decorView?.let { texts(it).contains("2/2") } == true }
    }

    @Test
    fun blankCommentIsRefused() {
        val (id, detail) = othersWork("Say nothing")
        tap(detail.findViewById(R.id.tvWorkDetailsCommentsEdit))
        await { detail.findViewById<View>(R.id.clWorkDetailsInputContainer).visibility == View.VISIBLE }
        detail.findViewById<EditText>(R.id.etWorkDetailsInputContent).setText("   ")
        val sendButton = detail.findViewById<View>(R.id.tvWorkDetailsInputSendAction)
        // Whitespace-only input leaves the send button disabled.
        assertFalse(sendButton.isEnabled)
        // It is tapped anyway, to show that the tap sends nothing.
        tap(sendButton)
        // A condition that is already true lets pending work run once before the server is
        // queried.
        MeTestSupport.await { true }
        assertEquals(0, server("/comment/list?momentId=$id").getAsJsonArray("list").size())
    }

    @Test
    fun hallFeedPagesOnWithItsCursorAndRestartsOnRefresh() {
        val author = MeTestSupport.otherUser()
        // 21 works are one more than the 20 expected per page, so a second page exists.
        repeat(21) { author.publishWork("Page work $it") }
        val vm = ViewModelHall()
        val pages = mutableListOf<BeanMomentListPage?>()
        // observeForever records every emitted page, including nulls, in order.
        vm.newHotProductData.observeForever { pages.add(it) }
        // false starts the feed from the top and true continues from the last cursor; three calls
        // give first page, next page, first page again.
        vm.queryNewestData(false)
        await { pages.size == 1 }
        vm.queryNewestData(true)
        await { pages.size == 2 }
        vm.queryNewestData(false)
        await { pages.size == 3 }
        val first = pages[0]!!.list.map { it.momentId }
        assertEquals(20, first.size)
        // The second page shares no moment id with the first.
        assertTrue(pages[1]!!.list.none { it.momentId in first })
        // The restart returns the same ids as the first load, in the same order.
        assertEquals(first, pages[2]!!.list.map { it.momentId })
    }

    @Test
    fun repliesOpenTenAtATimeAndTheLastWindowEnds() {
        val author = MeTestSupport.otherUser()
        val id = author.publishWork("Many replies")
        // The reply calls below need the root comment's commentId from the response's records.
        val root = author.post("/comment/publish", """{"momentId":"$id","content":"root"}""")
            .getAsJsonObject("records").get("commentId").asString
        // Twelve replies make one window of 10 and a last one of 2.
        repeat(12) { author.post("/comment/reply", """{"momentId":"$id","commentId":"$root","content":"r$it"}""") }
        MeTestSupport.signIn()
        val vm = WorkDetailsCommentViewModel()
        val windows = mutableListOf<Pair<Int, Int>>()
        // Each emission records the triple's second value and the size of its list, with -1
        // standing for a null list.
        vm.childCommentData.observeForever { it?.let { w -> windows.add(w.second to (w.third?.size ?: -1)) } }
        vm.loadChildCommentList(id, root, 0, 0)
        await { windows.size == 1 }
        // The third argument goes from 0 to 10, so the second window starts after the first ten
        // replies.
        vm.loadChildCommentList(id, root, 10, 0)
        await { windows.size == 2 }
        // The expected pairs (1, 10) and (2, 2) show a full window and then the last, short one.
        assertEquals(listOf(1 to 10, 2 to 2), windows)
    }

    /** Opens the comment input from a view (the first with that id), types and sends; with a 900 px keyboard up, the field and Send sit above it. */
    private fun send(detail: WorkDetailsActivity, opener: Int, text: String) {
        // The opener may be a row view that appears only after the list loads, so the lookup is
        // retried.
        await { detail.findViewById<View>(opener) != null }
        tap(detail.findViewById(opener))
        await { detail.findViewById<View>(R.id.clWorkDetailsInputContainer).visibility == View.VISIBLE }
        val decor = detail.window.decorView
        // Sends the decor view insets in which the input-method area covers the bottom 900 px, as
        // an open keyboard would.
        ViewCompat.dispatchApplyWindowInsets(decor, WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, 900)).build())
        await { listOf(R.id.etWorkDetailsInputContent, R.id.tvWorkDetailsInputSendAction).all {
            // Each view's bottom in window coordinates, its top y plus its height, must sit at or
            // above the decor height minus 900. For example, with a 2000 px decor both must end by
            // y = 1100.
            val v = detail.findViewById<View>(it); IntArray(2).also(v::getLocationInWindow)[1] + v.height <= decor.height - 900 } }
        detail.findViewById<EditText>(R.id.etWorkDetailsInputContent).setText(text)
        // Sending happens only once the field and button are both above the keyboard area.
        tap(detail.findViewById(R.id.tvWorkDetailsInputSendAction))
    }
}
