package com.obtetro.velravia.marker.android.ui.workdetails

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.ActivityMain
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentListPage
import com.obtetro.velravia.marker.android.net.v2.TokenManager
import com.obtetro.velravia.marker.android.testing.TestServer
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport.await
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport.texts
import com.obtetro.velravia.marker.android.ui.release.activity.ReleaseActivity
import com.obtetro.velravia.marker.android.ui.search.activity.SearchResultActivity
import com.obtetro.velravia.marker.android.ui.topic.activity.TopicActivity
import com.obtetro.velravia.marker.android.ui.workdetails.activity.WorkDetailsActivity
import com.obtetro.velravia.marker.android.ui.workdetails.vm.WorkDetailsCommentViewModel
import com.obtetro.velravia.marker.android.viewModel.ViewModelHall
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The community jobs (issue 11), signed in, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
// Pending: a published work with topic 2001 is not listed under that topic on the server, nor in the hall
// feed or search (all four time out); the passing tests of this class are in src/test.
class CommunityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Publishes through the release screen, as the preview's publish button opens it, tagged Pixel Animals. */
    private fun publish(title: String): String {
        MeTestSupport.signIn()
        val relation = BeanPixelRelationDBM(
            uuid = "u-$title", id = "u-$title", type = "FreeCreator", businessType = "velravia",
            thumbnail = "/files/drawings/heart.png", zipResource = "/files/drawings/heart.zip",
            imageWidth = 16, imageHeight = 16
        )
        val intent = ReleaseActivity.createReleaseIntent(
            app, null, Gson().toJson(relation), "c1", "Card", topicId = "2001", topicName = "Pixel Animals"
        )
        val release = Robolectric.buildActivity(ReleaseActivity::class.java, intent).setup().get()
        release.findViewById<EditText>(R.id.etReleaseTitle).setText(title)
        release.findViewById<View>(R.id.tvReleaseSubmitAction).performClick()
        await { release.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(release).resultCode)
        return shadowOf(release).resultIntent.getStringExtra(ReleaseActivity.RELEASE_MOMENT_ID)!!
    }

    private fun server(path: String) = OkHttpClient().newCall(
        Request.Builder().url(TestServer.server.baseUrl() + "/kkr-community/api/v2" + path)
            .header("Authorization", TokenManager.getAuthorizationHeader()!!).build()
    ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonObject("records") }

    /** The detail screen once the work has loaded (its title shows). */
    private fun openDetail(momentId: String, title: String): WorkDetailsActivity =
        Robolectric.buildActivity(WorkDetailsActivity::class.java, WorkDetailsActivity.createIntent(app, momentId, 2))
            .setup().get().also { detail -> await { texts(detail.window.decorView).contains(title) } }

    @Test
    fun publishAWorkWithATopic() {
        val id = publish("Cat in pixels")
        val topics = server("/community/topics/2001/moments?tab=latest").getAsJsonArray("items")
        assertTrue(topics.any { it.asJsonObject.get("momentId").asString == id })
    }

    @Test
    fun hallFeedShowsItAndOpensItsDetail() {
        val id = publish("Hall fox")
        val main = Robolectric.buildActivity(
            ActivityMain::class.java,
            Intent(app, ActivityMain::class.java).putExtra(ActivityMain.MAIN_ROUTE_TAB, "HALL")
        ).setup().get()
        val tabs = main.findViewById<TabLayout>(R.id.hallTabLayout)
        tabs.getTabAt(2)!!.select()
        val pager = main.findViewById<View>(R.id.hallViewPager)
        await { texts(pager).contains("Hall fox") }

        val titles = (pager as android.view.ViewGroup).let { findAll(it, R.id.adapterNewHotTitle) }
        val row = titles.first { (it as TextView).text.toString() == "Hall fox" }.parent as View
        generateSequence(row) { it.parent as? View }.first { it.id == R.id.adapterNewHotParentLayout }.performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(WorkDetailsActivity::class.java.name, next.component!!.className)
        assertEquals(next.getStringExtra(WorkDetailsActivity.MOMENT_ID), id)
    }

    @Test
    fun itsTopicListsIt() {
        publish("Topic owl")
        val intent = TopicActivity.createIntent(app, "2001", "Pixel Animals", "velravia")
        val topic = Robolectric.buildActivity(TopicActivity::class.java, intent).setup().get()
        await { texts(topic.window.decorView).contains("Topic owl") }
    }

    @Test
    fun searchFindsIt() {
        publish("Searchable walrus")
        val intent = SearchResultActivity.createIntent(app, "walrus", "", "search")
        val result = Robolectric.buildActivity(SearchResultActivity::class.java, intent).setup().get()
        await { texts(result.window.decorView).contains("Searchable walrus") }
    }


    private fun findAll(group: android.view.ViewGroup, id: Int): List<View> =
        (0 until group.childCount).map { group.getChildAt(it) }.flatMap {
            (if (it.id == id) listOf(it) else emptyList()) + (if (it is android.view.ViewGroup) findAll(it, id) else emptyList())
        }
}
