package com.obtetro.velravia.marker.android.activity

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.pixel.PixelSpfConfig
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.activity.edit.adapter.AdapterFreePaint
import com.obtetro.velravia.marker.android.adapter.AdapterMinePixelSpellBeans
import com.obtetro.velravia.marker.android.fragment.PixelSpellBeansTemplateFragment
import com.obtetro.velravia.marker.android.fragment.PreviewFragment
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport.await
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport.signIn
import com.obtetro.velravia.marker.android.ui.preview.activity.ActivityDrawPreview
import com.obtetro.velravia.marker.android.viewModel.ViewModelPixel
import com.obtetro.velravia.marker.module_api.net.ApiClient
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import com.obtetro.velravia.marker.pixelpaint.bean.PixelControlInfo
import com.obtetro.velravia.marker.pixelpaint.bean.PixelRuntimeData
import com.obtetro.velravia.marker.pixelpaint.view.ManagerPixelLayout
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/** The editor's jobs from the app's start, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class PixelEditorTest {

    private val crashHandler = Thread.getDefaultUncaughtExceptionHandler()

    @Before
    fun setUp() {
        signIn()
        ApiClient.clearService()
        PixelSpfConfig.isShowPermission = false
    }

    @After
    fun restoreCrashHandler() = Thread.setDefaultUncaughtExceptionHandler(crashHandler)

    /** The app from its launcher icon (permission given before): the splash opens the main screen. */
    private fun launch(): ActivityMain {
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(ActivitySplash::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        // The splash starts the crash reporter, which would end the process on a crash: here a crash fails the test.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> throw e }
        return Robolectric.buildActivity(ActivityMain::class.java, nextStarted(splash, ActivityMain::class.java)).setup().get()
    }

    private fun openEditor(intent: Intent): ActivityController<ActivityPixelEdit> {
        val controller = Robolectric.buildActivity(ActivityPixelEdit::class.java, intent).setup()
        await { controller.get().findViewById<ViewGroup>(R.id.pixelEditToolsFrameLayout).childCount > 0 }
        return controller
    }

    private fun model(edit: ActivityPixelEdit) = ViewModelProvider(edit)[ViewModelPixel::class.java]

    private fun data(edit: ActivityPixelEdit): PixelRuntimeData = model(edit).mPixelRuntimeData!!

    private fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    private fun click(activity: android.app.Activity, id: Int) = click(activity.findViewById<View>(id))

    /** The list's item at [position], scrolled into view. */
    private fun item(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun aFreeDrawingFromTheCreateButtonIsSavedListedInDraftsAndReopened() {
        val main = launch()
        click(main, R.id.vMainTabCreate)
        val edit = openEditor(nextStarted(main, ActivityPixelEdit::class.java)).get()
        val data = data(edit)
        assertEquals(32 to 32, data.width to data.height)

        click(edit, R.id.editToolsDrawingToolsFreePaintTv)
        val colours = edit.findViewById<RecyclerView>(R.id.editToolsFreePaintRecyclerView)
        val first = (colours.adapter as AdapterFreePaint).querySelectedOrFirstColor()
        click(item(colours, 2).findViewById<View>(R.id.adapterFreePaintTv))
        val picked = (colours.adapter as AdapterFreePaint).querySelectedOrFirstColor()!!
        assertNotEquals(first, picked)
        listOf(0, 1, 33).forEach { tapCell(edit, it) }
        assertEquals(mapOf(0 to picked, 1 to picked, 33 to picked), data.mClickRectColorHashMap)
        click(edit, R.id.editToolsRubberIcon)
        tapCell(edit, 1)
        assertEquals(setOf(0, 33), data.mClickRectColorHashMap.keys)
        click(edit, R.id.editToolsLastStepIcon)
        await { data.mClickRectColorHashMap.keys == setOf(0, 1, 33) }

        click(edit, R.id.fillIconSaveIcon)
        val uuid = model(edit).mPixelInfo!!.uuid
        await { savedRow(uuid)?.id?.isNotEmpty() == true }

        // The next start brings the saved work back from the server as a draft.
        launch()
        await { savedRow(uuid)?.status == 1 }
        val drafts = Robolectric.buildActivity(
            ActivityMineLocalDraft::class.java,
            ActivityMineLocalDraft.createIntent(main, "FreeCreator", "velravia")
        ).setup().get()
        val list = drafts.findViewById<RecyclerView>(R.id.fragmentMinePixelSpellBeansRecyclerView)
        await { (list.adapter as AdapterMinePixelSpellBeans).items.map { it.uuid } == listOf(uuid) }
        click(item(list, 0).findViewById<View>(R.id.adapterWorkParentLayout))
        val again = openEditor(nextStarted(drafts, ActivityPixelEdit::class.java)).get()
        assertEquals(setOf(0, 1, 33), data(again).mClickRectColorHashMap.keys)
    }

    @Test
    fun aCatalogueTemplateColouredByNumbersKeepsItsProgressWhenReopened() {
        val main = launch()
        await { recyclerCount(main, PixelSpellBeansTemplateFragment::class.java) > 0 }
        click(fragments(main).first { it is PixelSpellBeansTemplateFragment }.requireView().findViewById<View>(R.id.homeCategorySlot1))
        val intent = nextStarted(main, ActivityPixelEdit::class.java)
        val controller = openEditor(intent)
        val edit = controller.get()
        val data = data(edit)
        // The quick-paint list shows the colours in their number order; the user picks the second.
        val (color, numbers) = data.mCurOriginalBitmapParseDataMap.entries.sortedBy { it.value.curIndex }[1].toPair()
        val cells = data.colorBeanList.indices.filter { data.colorBeanList[it].saveParseColor == color }.take(2)
        val other = data.colorBeanList.indices.first { data.colorBeanList[it].saveParseColor !in listOf(0, color, -1) }

        click(edit, R.id.editToolsDrawingToolsQuickPaintTv)
        click(item(edit.findViewById(R.id.editToolsQuickPaintRecyclerView), 1).findViewById<View>(R.id.quickItemView))
        tapCell(edit, other)
        cells.forEach { tapCell(edit, it) }
        assertEquals(cells.toSet(), data.mClickRectColorHashMap.keys)
        assertEquals(2, numbers.curPaintNumber)

        click(edit, R.id.fillIconSaveIcon)
        await { savedRow(model(edit).mPixelInfo!!.uuid)?.id?.isNotEmpty() == true }
        controller.pause().stop().destroy()

        val again = openEditor(intent).get()
        val restored = data(again)
        assertEquals(cells.toSet(), restored.mClickRectColorHashMap.keys)
        assertEquals(2, restored.mCurOriginalBitmapParseDataMap[color]!!.curPaintNumber)
    }

    @Test
    fun aFinishedWorkIsSavedToTheGalleryAndReplayed() {
        val edit = finishAFreeDrawing(launch())
        val gallery = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/PixelArt")
        val before = gallery.list()?.size ?: 0
        click(edit, R.id.button_save_material_sheet)
        click(edit, R.id.tvSaveImageSaveBtn)
        await { (gallery.list()?.size ?: 0) == before + 1 }

        click(edit, R.id.tvPreviewDraw)
        val replay = Robolectric.buildActivity(ActivityDrawPreview::class.java, nextStarted(edit, ActivityDrawPreview::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        assertFalse(replay.isFinishing)
    }
}

/** A finger tap on the canvas over the given cell, found through the canvas's own hit-test. */
fun tapCell(edit: ActivityPixelEdit, index: Int) {
    val canvas = edit.findViewById<ManagerPixelLayout>(R.id.pixelManagerLayout)
    val control = ReflectionHelpers.getField<PixelControlInfo>(canvas, "mControlInfo")
    val (x, y) = (0 until canvas.height).asSequence().flatMap { y -> (0 until canvas.width).asSequence().map { x -> x to y } }
        .first { (x, y) -> control.getShapeIndex(x, y) == index }
    val down = SystemClock.uptimeMillis()
    canvas.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x + 0.5f, y + 0.5f, 0))
    canvas.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x + 0.5f, y + 0.5f, 0))
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
}

/** The stored row of the signed-in user's work [uuid]. */
fun savedRow(uuid: String) = runBlocking {
    DBUserManager.getInstance().daoPixel().queryPixelRelationByUuid(uuid, PixelSpfConfig.userId!!)
}

/**
 * From the main screen's create button: a free drawing of [cellsEach] cells in each of [colours] palette colours
 * (two colours and ten cells are the least the preview releases), saved, finished into its preview, once that has read it.
 */
fun finishAFreeDrawing(main: ActivityMain, colours: Int = 2, cellsEach: Int = 5): ActivityPixelEdit {
    val edit = openFrom(main, main.findViewById(R.id.vMainTabCreate), ActivityPixelEdit::class.java)
    await { edit.findViewById<ViewGroup>(R.id.pixelEditToolsFrameLayout).childCount > 0 }
    edit.findViewById<View>(R.id.editToolsDrawingToolsFreePaintTv).performClick()
    val palette = edit.findViewById<RecyclerView>(R.id.editToolsFreePaintRecyclerView)
    repeat(colours) { colour ->
        palette.scrollToPosition(2 + colour)
        shadowOf(Looper.getMainLooper()).idle()
        palette.findViewHolderForAdapterPosition(2 + colour)!!.itemView.findViewById<View>(R.id.adapterFreePaintTv).performClick()
        // Five columns a row, near the corner: the legacy graphics of the JVM draw the preview's export unscaled.
        repeat(cellsEach) { (colour * cellsEach + it).let { n -> tapCell(edit, n / 5 * 32 + n % 5) } }
    }
    // Saved first: the preview reads the work's row once, when it opens, and a new drawing has a row only after its upload.
    edit.findViewById<View>(R.id.fillIconSaveIcon).performClick()
    await { savedRow(ViewModelProvider(edit)[ViewModelPixel::class.java].mPixelInfo!!.uuid)?.id?.isNotEmpty() == true }
    edit.findViewById<View>(R.id.editToolsFinishLayout).performClick()
    await { (edit.supportFragmentManager.fragments.firstOrNull { it is PreviewFragment })?.isVisible == true }
    await { edit.findViewById<View>(R.id.fragmentPreviewDrawLock).visibility != View.VISIBLE } // the saved work is loaded
    // The colour counts are read: the release button's rule (releaseWork) rests on them.
    await { edit.findViewById<TextView>(R.id.fragmentPreviewPixelTotalCount).text.isNotEmpty() }
    return edit
}
