// Pending test methods of src/test/java/com/obtetro/velravia/marker/android/ui/workdetails/CommunityTest.kt:
// they use that class's imports and helpers (publish, server, openDetail) and go back into it once they pass.
// A published work with topic 2001 is not listed under that topic on the server, nor in the hall feed or
// search (all four time out).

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
