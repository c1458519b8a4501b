package com.obtetro.velravia.marker.android.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.pixel.PixelSpfConfig
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.adapter.AdapterMinePixelSpellBeans
import com.obtetro.velravia.marker.android.fragment.PreviewFragment
import com.obtetro.velravia.marker.android.net.UserNetRepository
import com.obtetro.velravia.marker.android.testing.TestServer
import com.obtetro.velravia.marker.android.ui.preview.activity.ActivityDrawPreview
import com.obtetro.velravia.marker.android.viewModel.ViewModelPixel
import com.obtetro.velravia.marker.module_api.net.ApiClient
import com.obtetro.velravia.marker.module_api.net.ServerManager
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import com.obtetro.velravia.marker.pixelpaint.bean.PixelControlInfo
import com.obtetro.velravia.marker.pixelpaint.bean.PixelRuntimeData
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.obtetro.velravia.marker.pixelpaint.tools.FileType
import com.obtetro.velravia.marker.pixelpaint.tools.FileUtils
import com.obtetro.velravia.marker.pixelpaint.view.ManagerPixelLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import timestamp.TimestampProvider
import java.io.File
import java.time.Duration

/** The editor's jobs from the main screen, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PixelEditorTest {

    private lateinit var user: String

    @Before
    fun signIn() = runBlocking {
        TestServer.start()
        ApiClient.clearService()
        val connectivity = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val phone = "137" + String.format("%08d", (System.nanoTime() % 100_000_000))
        UserNetRepository.sendVerificationCode(phone)
        UserNetRepository.loginWithPhoneCode(phone, TestServer.server.smsCode(phone)!!)
        user = PixelSpfConfig.userId!!
    }

    private fun main() = Robolectric.buildActivity(ActivityMain::class.java).setup().get()

    private fun openEditor(intent: Intent): ActivityController<ActivityPixelEdit> {
        assertEquals(ActivityPixelEdit::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(ActivityPixelEdit::class.java, intent).setup()
        await { controller.get().findViewById<ViewGroup>(R.id.pixelEditToolsFrameLayout).childCount > 0 }
        return controller
    }

    private fun model(edit: ActivityPixelEdit) = ViewModelProvider(edit)[ViewModelPixel::class.java]

    private fun data(edit: ActivityPixelEdit): PixelRuntimeData = model(edit).mPixelRuntimeData!!

    private fun click(edit: android.app.Activity, id: Int) {
        edit.findViewById<View>(id).performClick()
        idle()
    }

    /** A finger tap on the canvas over the given cell, found through the canvas's own hit-test. */
    private fun tapCell(edit: ActivityPixelEdit, index: Int) {
        val canvas = edit.findViewById<ManagerPixelLayout>(R.id.pixelManagerLayout)
        val control = ReflectionHelpers.getField<PixelControlInfo>(canvas, "mControlInfo")
        val point = (0 until canvas.height).asSequence().flatMap { y -> (0 until canvas.width).asSequence().map { x -> x to y } }
            .first { (x, y) -> control.getShapeIndex(x, y) == index }
        val down = SystemClock.uptimeMillis()
        val x = point.first + 0.5f
        val y = point.second + 0.5f
        canvas.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        canvas.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    private fun savedRow(edit: ActivityPixelEdit) = runBlocking {
        DBUserManager.getInstance().daoPixel().queryPixelRelationByUuid(model(edit).mPixelInfo!!.uuid, user)
    }

    @Test
    fun aFreeDrawingFromTheCreateButtonIsSavedAndListedInDrafts() {
        val main = main()
        click(main, R.id.vMainTabCreate)
        val edit = openEditor(shadowOf(main).nextStartedActivity).get()
        val data = data(edit)
        assertEquals(32 to 32, data.width to data.height)

        listOf(0, 1, 33).forEach { tapCell(edit, it) }
        assertEquals(setOf(0, 1, 33), data.mClickRectColorHashMap.keys)
        click(edit, R.id.editToolsRubberIcon)
        tapCell(edit, 1)
        assertEquals(setOf(0, 33), data.mClickRectColorHashMap.keys)
        click(edit, R.id.editToolsLastStepIcon)
        await { data.mClickRectColorHashMap.keys == setOf(0, 1, 33) }

        click(edit, R.id.fillIconSaveIcon)
        await { savedRow(edit)?.id?.isNotEmpty() == true }
        assertTrue(File(FileUtils.getZipPath("FreeCreator", model(edit).mPixelInfo!!.uuid)!!).exists())

        val drafts = Robolectric.buildActivity(
            ActivityMineLocalDraft::class.java,
            ActivityMineLocalDraft.createIntent(edit, "FreeCreator", "velravia")
        ).setup().get()
        await {
            val list = drafts.findViewById<RecyclerView>(R.id.fragmentMinePixelSpellBeansRecyclerView)
            (list?.adapter as? AdapterMinePixelSpellBeans)?.items?.map { it.uuid } == listOf(model(edit).mPixelInfo!!.uuid)
        }
    }

    @Test
    fun aCatalogueTemplateColouredByNumbersKeepsItsProgressWhenReopened() {
        ServerManager.initHttp()
        await { runBlocking { TimestampProvider.getExtensionCategoryTimestamp() != 0L } }
        val main = main()
        main.startActivityEdit(id = "701", fileType = FileType.Template.ordinal, businessType = BusinessType.velravia, source = "home")
        val intent = shadowOf(main).nextStartedActivity
        val controller = openEditor(intent)
        val edit = controller.get()
        val data = data(edit)
        val (color, numbers) = data.mCurOriginalBitmapParseDataMap.entries.first()
        val cells = data.colorBeanList.indices.filter { data.colorBeanList[it].saveParseColor == color }.take(2)
        val other = data.colorBeanList.indices.first { data.colorBeanList[it].saveParseColor !in listOf(0, color, -1) }

        click(edit, R.id.editToolsDrawingToolsQuickPaintTv)
        edit.findViewById<ManagerPixelLayout>(R.id.pixelManagerLayout).changeColorSelect(color)
        tapCell(edit, other)
        cells.forEach { tapCell(edit, it) }
        assertEquals(cells.toSet(), data.mClickRectColorHashMap.keys)
        assertEquals(2, numbers.curPaintNumber)

        click(edit, R.id.fillIconSaveIcon)
        await { savedRow(edit)?.id?.isNotEmpty() == true }
        controller.pause().stop().destroy()

        val again = openEditor(intent).get()
        val restored = data(again)
        assertEquals(cells.toSet(), restored.mClickRectColorHashMap.keys)
        assertEquals(2, restored.mCurOriginalBitmapParseDataMap[color]!!.curPaintNumber)
    }

    @Test
    fun aFinishedWorkIsSavedToTheGalleryAndReplayed() {
        val main = main()
        click(main, R.id.vMainTabCreate)
        val edit = openEditor(shadowOf(main).nextStartedActivity).get()
        listOf(0, 1, 2).forEach { tapCell(edit, it) }

        click(edit, R.id.editToolsFinishLayout)
        await { (edit.supportFragmentManager.fragments.firstOrNull { it is PreviewFragment })?.isVisible == true }
        val gallery = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/PixelArt")
        val before = gallery.list()?.size ?: 0
        click(edit, R.id.button_save_material_sheet)
        click(edit, R.id.tvSaveImageSaveBtn)
        await { (gallery.list()?.size ?: 0) == before + 1 }

        click(edit, R.id.tvPreviewDraw)
        val replay = shadowOf(edit).nextStartedActivity
        assertEquals(ActivityDrawPreview::class.java.name, replay.component!!.className)
        Robolectric.buildActivity(ActivityDrawPreview::class.java, replay).setup()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            idle()
            if (condition()) return
            assertTrue("condition not met in time", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }
}
