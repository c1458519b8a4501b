/*
 * Checks that the catalogue sync fills DBDataManager's tables from TestServer, and that the Home
 * and mall view models read the synced rows back. Before each test, setUp starts the server and
 * clears ApiClient's service. fullSync zeroes the five TimestampProvider times before calling
 * syncCatalogue, and the category tests then call ServerManager.syncCategories directly with a
 * chosen stored timestamp. The local await idles the main looper between checks, so values posted
 * there become visible, and valueOf waits until a LiveData holds a non-null value and returns it.
 */
package com.obtetro.velravia.marker.module_api

import android.os.Looper
import androidx.lifecycle.LiveData
import app.debug.BaseUrlConfig
import app.screen.BaseApplication
import com.obtetro.velravia.marker.android.testing.TestServer
import com.obtetro.velravia.marker.android.testing.syncCatalogue
import com.obtetro.velravia.marker.android.ui.mall.vm.MallStoreViewModel
import com.obtetro.velravia.marker.android.viewModel.ViewModelHome
import com.obtetro.velravia.marker.module_api.net.ApiClient
import com.obtetro.velravia.marker.module_api.net.ServerManager
import com.obtetro.velravia.marker.module_api.room.DBDataManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import timestamp.TimestampProvider

/** The catalogue sync from the stand-in into pixel_room_data_db, and the Home and mall reads of it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class CatalogueSyncTest {

    /**
     * A getter, so each use asks DBDataManager for its instance again.
     */
    private val dao get() = DBDataManager.getInstance()

    @Before
    fun setUp() {
        TestServer.start()
        // The failure test also clears the service after changing the server URL property and
        // after restoring it, so the cleared service is rebuilt with the current URL.
        ApiClient.clearService()
    }

    /** The splash after an update: timestamps back to 0, then initHttp fetches every list in full. */
    private fun fullSync() {
        TimestampProvider.lastRequestTime = 0L
        TimestampProvider.lastShowTime = 0L
        TimestampProvider.lastCheckTime = 0L
        TimestampProvider.lastRewardTime = 0L
        TimestampProvider.lastSyncTime = 0L
        // With every time at zero, each list is fetched in full instead of as changes.
        syncCatalogue()
    }

    @Test
    fun startSyncFillsHomeTemplateTabsAndMall() {
        fullSync()

        val home = ViewModelHome()
        home.queryHomeTemplate("HOME_PIXEL_THEME")
        val tabs = valueOf(home.liveDataHomeDataList)!!
        // Tabs come back in the order Cute, then Games, each named by its category's default text.
        assertEquals(listOf("Cute", "Games"), tabs.map { it.category?.defaultText })
        // The Cute tab's packages are 701 and 704, in that order.
        val cute = tabs[0].composeList.map { it.beanExtensionCategoryRelation.beanBusinessRelation?.beanBusinessPackageDBM?.id }
        assertEquals(listOf("701", "704"), cute)
        val heart = tabs[0].composeList[0].beanExtensionCategoryRelation.beanBusinessRelation!!
        // The heart package has exactly one resource, whose snapshot points at the heart template
        // zip.
        assertTrue(heart.resources!!.single().contentSnapshot!!.resource!!.endsWith("/files/templates/heart.zip"))

        val mall = MallStoreViewModel()
        // The three queries each fill their own LiveData, which are read below.
        mall.queryAllStoreCategoryBusinessData()
        mall.queryStoreBannerData()
        mall.queryStoreProductData()
        assertEquals("1655498006994223106", valueOf(mall.liveDataStoreCategoryInfo)!!.single().id)
        assertEquals("806", valueOf(mall.liveDataStoreBannerInfo)!!.single().id)
        assertEquals("705", valueOf(mall.liveDataStoreProductInfo)!!.single().beanBusinessPackageDBM?.id)
    }

    @Test
    fun syncSendsItsTimestampAndTakesOnlyChanges() = runBlocking {
        fullSync()
        val stored = TimestampProvider.getCategoryTimestamp()
        // A full sync must leave a positive category timestamp.
        assertTrue(stored > 0L)
        val games = dao.daoCategory().queryCategoryById("502")!!
        // Deleting category 502 locally shows whether a later sync brings it back.
        dao.daoCategory().deleteCategories(listOf(games))

        // Nothing changed on the server since the stored timestamp: the answer is empty.
        ServerManager.syncCategories()
        // The change-only answer does not restore the deleted row.
        assertNull(dao.daoCategory().queryCategoryById("502"))

        // A zero timestamp makes the next sync fetch every category again.
        TimestampProvider.saveCategoryTimestamp(0L)
        ServerManager.syncCategories()
        assertNotNull(dao.daoCategory().queryCategoryById("502"))
        // The full fetch stores the same timestamp that the first sync did.
        assertEquals(stored, TimestampProvider.getCategoryTimestamp())
    }

    @Test
    fun failedSyncKeepsTheOldDataAndTimestamp() = runBlocking {
        fullSync()
        TimestampProvider.saveCategoryTimestamp(0L)
        val server = System.getProperty(BaseUrlConfig.SERVER_URL_PROPERTY)
        // Port 1 on the loopback address, where the sync is expected to fail to connect.
        System.setProperty(BaseUrlConfig.SERVER_URL_PROPERTY, "http://127.0.0.1:1")
        ApiClient.clearService()
        try {
            ServerManager.syncCategories()
        } finally {
            // The finally block restores the property and clears the service again, even when the
            // sync throws.
            System.setProperty(BaseUrlConfig.SERVER_URL_PROPERTY, server)
            ApiClient.clearService()
        }
        // The failed sync leaves the timestamp at the zero set before it, and the two home theme
        // categories stay in place.
        assertEquals(0L, TimestampProvider.getCategoryTimestamp())
        assertEquals(2, dao.daoCategory().queryCategoriesByType("HOME_PIXEL_THEME")!!.size)
    }

    @Test
    fun clickStatisticsAreWrittenBackToTheirPackage() = runBlocking {
        fullSync()
        val before = dao.daoPackage().queryBusinessPackageById("702")!!.click
        // Records one click for "c702", and the next call applies it to package 702.
        ServerManager.commitPackageClick("c702")
        assertTrue(ServerManager.queryClickResource())
        // The package's stored click count rises by exactly one.
        assertEquals(before + 1, dao.daoPackage().queryBusinessPackageById("702")!!.click)
    }

    private fun <T> valueOf(data: LiveData<T>): T? {
        await { data.value != null }
        return data.value
    }

    private fun await(done: () -> Boolean) {
        // Deadline of 10 seconds from the first call.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // The condition is checked before the deadline, so it gets one more try after the main
            // looper has been idled.
            if (done()) return
            // Past the deadline, check throws an IllegalStateException with "timed out".
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }
}
