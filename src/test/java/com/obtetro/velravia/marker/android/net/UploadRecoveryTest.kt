/*
 * Tests that ZApp.observeNetStatus sends a pending upload once the network returns. Each test
 * signs in and then starts offline: the active network gets empty capabilities and the net
 * listener is registered again for this test's app. The test then saves a work locally, with
 * zipped editor files, a row and a pending upload. Next it calls onAvailable on every registered
 * network callback and joins all child jobs of app.scope. The pending table, the local row and the
 * server's work list are checked afterwards.
 */
package com.obtetro.velravia.marker.android.net

import android.net.ConnectivityManager
import app.pixel.PixelSpfConfig
import com.obtetro.velravia.marker.android.ZApp
import com.obtetro.velravia.marker.android.bean.BeanUploadParameter
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.testing.TestServer
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport
import com.obtetro.velravia.marker.android.ui.userresource.net.UserResourceRepository
import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_api.net.ApiClient
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import com.obtetro.velravia.marker.pixelpaint.tools.FileUtils
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.util.UUID

/** ZApp.observeNetStatus: a work whose upload failed offline is sent when the network comes back. */
@RunWith(RobolectricTestRunner::class)
class UploadRecoveryTest {

    private val app get() = RuntimeEnvironment.getApplication() as ZApp
    /**
     * Robolectric's shadow of this service lets tests set network capabilities and reach the
     * registered callbacks.
     */
    private val cm get() = app.getSystemService(ConnectivityManager::class.java)
    private val pending get() = DBUserManager.getInstance().daoPendingUpload()
    private val works get() = DBUserManager.getInstance().daoPixel()

    @Before
    fun setUp() {
        TestServer.start()
        ApiClient.clearService()
        app.updateUserId("device-1")
    }

    /** The app starts offline (its listener as onCreate adds it, on this test's app). */
    private fun startOffline() {
        // Capabilities with nothing set, so the active network counts as having no connection.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        // Stops and clears first, so only this test's app listens; listeners added for earlier
        // tests' apps would otherwise also react.
        NetStatus.stop()
        NetStatus.clearListeners()
        app.observeNetStatus()
    }

    /** The network comes back; returns once what the app launched for it has finished. */
    private fun networkComesBack() {
        MeTestSupport.online()
        // The callbacks are invoked by hand, as the system would when a network becomes available.
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
        // Joins every child job of the app scope, so whatever was launched for the returning
        // network has finished before the asserts. Jobs launched after this point are not waited
        // for.
        runBlocking { app.scope.coroutineContext.job.children.forEach { it.join() } }
    }

    /** A FreeCreator work saved locally whose upload failed: the editor's files, its row and its pending upload. */
    private fun workSavedOffline(user: String): BeanPixelRelationDBM = runBlocking {
        // A random uuid keeps each test's history directory apart.
        val uuid = UUID.randomUUID().toString()
        val dir = FileUtils.getHistoryDirectory("FreeCreator", uuid)
        // A minimal 32x32 config and a few thumbnail bytes are enough to zip the history.
        File(dir, "config.json").writeText("{\"width\":32,\"height\":32}")
        File(dir, "thumb.png").writeBytes(byteArrayOf(1, 2, 3))
        assertTrue(FileUtils.zipHistory("FreeCreator", uuid))
        val work = BeanPixelRelationDBM(
            userId = user, resourceId = "r", packageId = "p", uuid = uuid, type = "FreeCreator", id = "",
            businessType = "velravia", status = 1, lastUpdateTime = 100L, imageWidth = 32, imageHeight = 32,
            title = "mine", copyable = true,
        )
        works.insertPixelRelation(work)
        // Saves the pending upload; the check below makes sure exactly one row exists for this
        // user before the network returns.
        UploadRecoveryManager.savePendingUpload(work, BeanUploadParameter(playModel = "FreeCreator", userId = user))
        assertEquals(1, pending.queryPendingUploadsByUser(user)!!.size)
        work
    }

    private fun serverWorks(): List<String?> = runBlocking {
        // The cast throws if the query did not succeed.
        val result = UserResourceRepository().queryUserResources() as ApiV2Result.ApiV2Success
        result.payload.freeCreator.map { it.id }
    }

    @Test
    fun pendingUploadIsSentWhenTheNetworkComesBack() = runBlocking {
        val user = MeTestSupport.signIn()
        startOffline()
        val work = workSavedOffline(user)

        networkComesBack()
        assertEquals(0, pending.queryPendingUploadsByUser(user)!!.size)
        // The local row now carries the server's id (the id-less one is gone) and the uploaded files.
        val saved = works.queryPixelRelationByUuid(work.uuid!!, user)!!
        // The server holds exactly one work, whose id the local row now carries.
        assertEquals(listOf(saved.id), serverWorks())
        // The zip resource now points at this run's server, so the files were uploaded.
        assertTrue(saved.zipResource!!.startsWith(TestServer.server.baseUrl()))
    }

    @Test
    fun nothingPendingOrNobodySignedInSendsNothing() = runBlocking {
        val user = MeTestSupport.signIn()
        startOffline()
        // With nothing pending, the server still lists no works after the network returns.
        networkComesBack()
        assertEquals(emptyList<String?>(), serverWorks())

        // Signed out: the pending upload waits for the next sign-in.
        PixelSpfConfig.userId = null
        startOffline()
        workSavedOffline(user)
        networkComesBack()
        // The row is still pending under the user who saved it.
        assertEquals(1, pending.queryPendingUploadsByUser(user)!!.size)
    }
}
