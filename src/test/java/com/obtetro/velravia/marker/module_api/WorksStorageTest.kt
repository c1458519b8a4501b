/*
 * Checks how DBUserManager's pixel dao stores, reopens, deletes and filters work rows, and how
 * FileUtils lays out a work's history folder and zip. work builds a BeanPixelRelationDBM whose
 * sizes, timestamp and other fields are fixed, varying only the user, id, type, business type and
 * status. Every test makes a random user id, so rows that other tests left in the same database do
 * not match its queries.
 */
package com.obtetro.velravia.marker.module_api

import android.os.Looper
import androidx.room.Room
import app.screen.BaseApplication
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import com.obtetro.velravia.marker.pixelpaint.tools.FileUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.util.UUID

/** Works on disk: the room_user_db rows and the history files under filesDir. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class WorksStorageTest {

    /**
     * A getter, so each use reads the dao from the DBUserManager singleton.
     */
    private val dao get() = DBUserManager.getInstance().daoPixel()

    /**
     * The uuid is "u-" plus the id, so the id "w1" gives the uuid "u-w1"; that uuid also names the
     * work's history folder.
     */
    private fun work(userId: String, id: String = "", type: String = "FreeCreator", business: String = "velravia", status: Int = 1) =
        BeanPixelRelationDBM(
            userId = userId, resourceId = "r", packageId = "p", uuid = "u-$id", type = type, id = id,
            businessType = business, status = status, lastUpdateTime = 100L, imageWidth = 32, imageHeight = 32,
            title = "mine", copyable = true,
        )

    @Test
    fun savedWorkIsFoundAgainAfterRestart() = runBlocking {
        val user = UUID.randomUUID().toString()
        val saved = work(user, "w1")
        // The history folder is keyed by type and uuid; config.json, image.png and pixel.txt are
        // written into it before zipping.
        val dir = FileUtils.getHistoryDirectory("FreeCreator", saved.uuid)
        File(dir, "config.json").writeText("{\"width\":32,\"height\":32}")
        File(dir, "image.png").writeBytes(byteArrayOf(1, 2, 3))
        File(dir, "pixel.txt").writeText("ff0000")
        assert(FileUtils.zipHistory("FreeCreator", saved.uuid))
        dao.insertPixelRelation(saved)

        // A restarted app opens the same file again.
        val file = DBUserManager.getInstance().openHelper.writableDatabase.path!!
        // A second Room instance on the same file stands for the app after a restart.
        val reopened = Room.databaseBuilder(RuntimeEnvironment.getApplication(), DBUserManager::class.java, file).build()
        try {
            val found = reopened.daoPixel().queryActivePixelRelationsByType(user, "FreeCreator")!!.single()
            // The reopened row must equal the inserted one, found both by type and by uuid.
            assertEquals(saved, found)
            assertEquals(saved, reopened.daoPixel().queryPixelRelationByUuid(saved.uuid, user))
        } finally {
            // Closes only the second instance; the singleton stays open for the other tests.
            reopened.close()
        }
        assertEquals("{\"width\":32,\"height\":32}", File(FileUtils.getConfigPath("FreeCreator", saved.uuid)!!).readText())
        assertNotNull(FileUtils.getZipPath("FreeCreator", saved.uuid))
    }

    @Test
    fun deletingAWorkRemovesOnlyThatRow() = runBlocking {
        val user = UUID.randomUUID().toString()
        val first = work(user, "a")
        // The two rows share one uuid and differ only in id, so deleting the first must not remove
        // the second.
        val second = work(user, "b").apply { uuid = first.uuid }
        dao.insertPixelRelations(listOf(first, second))
        dao.deletePixelRelation(first)
        assertEquals(listOf(second), dao.queryPixelRelationsByPackage(user, "p"))
        dao.deletePixelRelations(listOf(second))
        assertEquals(emptyList<BeanPixelRelationDBM>(), dao.queryPixelRelationsByPackage(user, "p"))
    }

    @Test
    fun aPublishedWorkIsFoundByItsMomentId() = runBlocking {
        val user = UUID.randomUUID().toString()
        // A published work has its hallProductId set and status 3.
        val published = work(user, "w9").apply { hallProductId = "m9"; status = 3 }
        dao.insertPixelRelation(published)
        assertEquals(published, dao.queryPixelRelationByHallProductId("m9", user))
    }

    @Test
    fun paintedTemplatesAreFilteredByBusinessTypeAndStatus() = runBlocking {
        val user = UUID.randomUUID().toString()
        val pixel = work(user, "1", "Template", "velravia")
        val bead = work(user, "2", "Template", "mixedbead")
        val hidden = work(user, "3", "Template", "mixedbead", status = 0)
        dao.insertPixelRelations(listOf(pixel, bead, hidden))
        // Only bead matches both filters: pixel has another business type, and hidden has status
        // 0.
        assertEquals(listOf(bead), dao.queryActivePixelRelationsByBusinessAndType(user, "Template", "mixedbead"))
        assertEquals(listOf(bead), dao.queryActivePixelRelationsByBusinessType(user, "Template", "mixedbead"))

        val live = dao.observePixelRelations(user)
        // An empty observer keeps the LiveData active so that it loads a value.
        live.observeForever { }
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds, idling the main looper so the value can arrive.
        while (live.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The observed list holds all three rows, including the one with status 0, and is compared
        // as a set so its order does not matter.
        assertEquals(setOf(pixel, bead, hidden), live.value!!.toSet())
    }
}
