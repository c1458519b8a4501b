package com.obtetro.velravia.marker.android.activity

import android.app.Dialog
import android.graphics.drawable.GradientDrawable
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
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport.awaitRow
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/** The editor's jobs from the app's start, against the stand-in server, tapped as a finger does. */
@RunWith(RobolectricTestRunner::class)
class PixelEditorTest {

    private val crashHandler = Thread.getDefaultUncaughtExceptionHandler()

    @Before
    fun setUp() {
        signIn()
        ApiClient.clearService()
    }

    @After
    fun restoreCrashHandler() = Thread.setDefaultUncaughtExceptionHandler(crashHandler)

    /** The app from its launcher icon to the main screen. */
    private fun launch(): ActivityMain = launchMain().also {
        // The splash starts the crash reporter, which would end the process on a crash: here a crash fails the test.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> throw e }
    }

    private fun model(edit: ActivityPixelEdit) = ViewModelProvider(edit)[ViewModelPixel::class.java]

    private fun data(edit: ActivityPixelEdit): PixelRuntimeData = model(edit).mPixelRuntimeData!!

    private fun tap(activity: android.app.Activity, id: Int) = tap(activity.findViewById<View>(id))

    /** The list's item at [position], scrolled into view. */
    private fun item(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The two-button dialog showing now, with its title and buttons' words. */
    private fun twoButtonDialog(): Dialog {
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        return dialog
    }

    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The local drafts of Me's first works page, opened from its draft entry. */
    private fun draftsFromMe(main: ActivityMain): ActivityMineLocalDraft {
        clickTab(main.findViewById(R.id.tabMain), R.string.tab_me)
        val entry = awaitRow(main.findViewById(R.id.vpMine), main.getString(R.string.mine_local_draft))
        return openFrom(main, entry.findViewById(R.id.adapterNewHotParentLayout), ActivityMineLocalDraft::class.java)
    }

    /** The drafts list's row of the work [uuid], once it shows. */
    private fun draftRow(drafts: ActivityMineLocalDraft, uuid: String): View {
        val list = drafts.findViewById<RecyclerView>(R.id.fragmentMinePixelSpellBeansRecyclerView)
        await { (list.adapter as AdapterMinePixelSpellBeans).items.any { it.uuid == uuid } }
        val position = (list.adapter as AdapterMinePixelSpellBeans).items.indexOfFirst { it.uuid == uuid }
        return item(list, position).findViewById(R.id.adapterWorkParentLayout)
    }

    @Test
    fun aFreeDrawingFromTheCreateButtonIsSavedListedInDraftsAndReopened() {
        val main = launch()
        val edit = openFrom(main, main.findViewById(R.id.vMainTabCreate), ActivityPixelEdit::class.java)
        await { edit.findViewById<ViewGroup>(R.id.pixelEditToolsFrameLayout).childCount > 0 }
        val data = data(edit)
        assertEquals(32 to 32, data.width to data.height)

        tap(edit, R.id.editToolsDrawingToolsFreePaintTv)
        val colours = edit.findViewById<RecyclerView>(R.id.editToolsFreePaintRecyclerView)
        val first = (colours.adapter as AdapterFreePaint).querySelectedOrFirstColor()
        tap(item(colours, 2).findViewById<View>(R.id.adapterFreePaintTv))
        val picked = (colours.adapter as AdapterFreePaint).querySelectedOrFirstColor()!!
        assertNotEquals(first, picked)
        listOf(0, 1, 33).forEach { tapCell(edit, it) }
        assertEquals(mapOf(0 to picked, 1 to picked, 33 to picked), data.mClickRectColorHashMap)
        tap(edit, R.id.editToolsRubberIcon)
        tapCell(edit, 1)
        assertEquals(setOf(0, 33), data.mClickRectColorHashMap.keys)
        tap(edit, R.id.editToolsLastStepIcon)
        await { data.mClickRectColorHashMap.keys == setOf(0, 1, 33) }

        // Leaving asks first, in words that say what each button does; its save button saves and leaves.
        tap(edit, R.id.editToolsBackIcon)
        val leave = twoButtonDialog()
        assertEquals(edit.getString(R.string.dialog_save_edit_title_value), leave.text(R.id.dialog_public_title))
        assertEquals("Save and leave", leave.text(R.id.dialog_public_cancel_button))
        assertEquals("Leave without saving", leave.text(R.id.dialog_public_operate_button))
        tap(leave.findViewById(R.id.dialog_public_cancel_button))
        await { edit.isFinishing }
        nextStarted(edit, ActivityMain::class.java) // back to the main screen, which stays open
        val uuid = model(edit).mPixelInfo!!.uuid
        // The saved row is a draft at once (status 1), not only after the next start's sync.
        await { savedRow(uuid)?.status == 1 }

        // Me's works show it among the local drafts, which reopen it.
        val drafts = draftsFromMe(main)
        val again = openFrom(drafts, draftRow(drafts, uuid), ActivityPixelEdit::class.java)
        await { again.findViewById<ViewGroup>(R.id.pixelEditToolsFrameLayout).childCount > 0 }
        await { model(again).mPixelRuntimeData?.mClickRectColorHashMap?.keys == setOf(0, 1, 33) }

        // The create button now asks about the unfinished work; Continue resumes it.
        tap(main, R.id.vMainTabCreate)
        val unfinished = twoButtonDialog()
        assertEquals(main.getString(R.string.dialog_un_finish_continue_button), unfinished.text(R.id.dialog_public_cancel_button))
        val resumed = openFrom(main, unfinished.findViewById(R.id.dialog_public_cancel_button), ActivityPixelEdit::class.java)
        assertEquals(uuid, resumed.intent.let { ActivityPixelEdit.parseArgs(it).uuid })
        await { model(resumed).mPixelRuntimeData?.mClickRectColorHashMap?.keys == setOf(0, 1, 33) }
    }

    @Test
    fun eachFreePaintSwatchShowsItsOwnColour() {
        val main = launch()
        val edit = openFrom(main, main.findViewById(R.id.vMainTabCreate), ActivityPixelEdit::class.java)
        await { edit.findViewById<ViewGroup>(R.id.pixelEditToolsFrameLayout).childCount > 0 }
        tap(edit, R.id.editToolsDrawingToolsFreePaintTv)
        val colours = edit.findViewById<RecyclerView>(R.id.editToolsFreePaintRecyclerView)
        fun swatch(position: Int) =
            (item(colours, position).findViewById<View>(R.id.adapterFreePaintTv).background as GradientDrawable).color?.defaultColor
        // The first and third colours differ, and so do their swatches once both rows are bound.
        assertNotEquals(swatch(0), swatch(2))
    }

    @Test
    fun aCatalogueTemplateColouredByNumbersKeepsItsProgressWhenReopened() {
        val main = launch()
        await { recyclerCount(main, PixelSpellBeansTemplateFragment::class.java) > 0 }
        val slot = { fragments(main).first { it is PixelSpellBeansTemplateFragment }.requireView().findViewById<View>(R.id.homeCategorySlot1) }
        val edit = openFrom(main, slot(), ActivityPixelEdit::class.java)
        await { edit.findViewById<ViewGroup>(R.id.pixelEditToolsFrameLayout).childCount > 0 && !edit.dialogLoading.isShowing }
        val data = data(edit)
        await { lastRowAboveTools(edit) }
        // The quick-paint list shows the colours in their number order; the user picks the second.
        val (color, numbers) = data.mCurOriginalBitmapParseDataMap.entries.sortedBy { it.value.curIndex }[1].toPair()
        val cells = data.colorBeanList.indices.filter { data.colorBeanList[it].saveParseColor == color }.take(2)
        val other = data.colorBeanList.indices.first { data.colorBeanList[it].saveParseColor !in listOf(0, color, -1) }

        tap(edit, R.id.editToolsDrawingToolsQuickPaintTv)
        tap(item(edit.findViewById(R.id.editToolsQuickPaintRecyclerView), 1).findViewById<View>(R.id.quickItemView))
        tapCell(edit, other)
        cells.forEach { tapCell(edit, it) }
        assertEquals(cells.toSet(), data.mClickRectColorHashMap.keys)
        assertEquals(2, numbers.curPaintNumber)

        // The save icon sits with the recommended colours' tools.
        tap(edit, R.id.editToolsDrawingToolsRecommendedColorTv)
        await { lastRowAboveTools(edit) }
        tap(edit, R.id.fillIconSaveIcon)
        await { savedRow(model(edit).mPixelInfo!!.uuid)?.id?.isNotEmpty() == true }
        tap(edit, R.id.editToolsBackIcon)
        if (ShadowDialog.getLatestDialog()?.isShowing == true) tap(twoButtonDialog().findViewById(R.id.dialog_public_operate_button))
        await { edit.isFinishing }
        nextStarted(edit, ActivityMain::class.java)

        val again = openFrom(main, slot(), ActivityPixelEdit::class.java)
        await { again.findViewById<ViewGroup>(R.id.pixelEditToolsFrameLayout).childCount > 0 && !again.dialogLoading.isShowing }
        val restored = data(again)
        await { lastRowAboveTools(again) }
        assertEquals(cells.toSet(), restored.mClickRectColorHashMap.keys)
        assertEquals(2, restored.mCurOriginalBitmapParseDataMap[color]!!.curPaintNumber)
    }

    @Test
    fun aFinishedWorkIsSavedToTheGalleryReplayedAndReopenedOnItsFinishScreen() {
        val main = launch()
        val edit = finishAFreeDrawing(main)
        val uuid = model(edit).mPixelInfo!!.uuid
        fun onScreen(view: View) = IntArray(2).also { view.getLocationInWindow(it) }
            .let { android.graphics.Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }
        // The preview's rulers lie in the 21dp margin around the cells, not over the outer cells.
        val picture = edit.findViewById<View>(R.id.fragmentPreviewPixelCustomImg)
        val ruler = picture.findViewById<View>(R.id.layerViewGraduate)
        val cells = onScreen(picture.findViewById(R.id.pixelPaintLayout))
        val margin = Math.round(21 * edit.resources.displayMetrics.density)
        assertTrue(ruler.isShown)
        assertEquals(android.graphics.Rect(cells.left - margin, cells.top - margin, cells.right + margin, cells.bottom + margin), onScreen(ruler))
        val gallery = File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/PixelArt")
        val count = { gallery.list()?.size ?: 0 }
        val before = count()
        tap(edit, R.id.buttonSaveArtwork)
        tap(edit, R.id.viewDrawingConfirmBtnTv)
        await { count() == before + 1 }
        tap(edit, R.id.viewBackImg)
        tap(edit, R.id.button_save_material_sheet)
        tap(edit, R.id.tvSaveImageSaveBtn)
        await { count() == before + 2 }

        val replay = openFrom(edit, edit.findViewById(R.id.tvPreviewDraw), ActivityDrawPreview::class.java)
        assertFalse(replay.isFinishing)
        // The replay's timer card lies over no cell.
        await { replay.mCustomTimerView != null }
        val card = onScreen(replay.findViewById(R.id.clTimerContentLayout))
        assertFalse(android.graphics.Rect.intersects(card, onScreen(replay.findViewById(R.id.dplPreviewLayout))))

        // The finished drawing's row is finished (status 2), so its draft opens on the finish screen.
        await { savedRow(uuid)?.status == 2 }
        val drafts = draftsFromMe(main)
        val finish = openFrom(drafts, draftRow(drafts, uuid), ActivityFinishWork::class.java)
        await { finish.supportFragmentManager.fragments.any { it is PreviewFragment && it.isVisible } }
        await { finish.findViewById<TextView>(R.id.fragmentPreviewPixelTotalCount).text.toString() == finish.getString(R.string.total_pixel_number, 10) }
    }
}

/** A finger tap on the canvas over the given cell, found through the canvas's own hit-test, sent through the window. */
fun tapCell(edit: ActivityPixelEdit, index: Int) {
    val canvas = edit.findViewById<ManagerPixelLayout>(R.id.pixelManagerLayout)
    val control = ReflectionHelpers.getField<PixelControlInfo>(canvas, "mControlInfo")
    val (x, y) = (0 until canvas.height).asSequence().flatMap { y -> (0 until canvas.width).asSequence().map { x -> x to y } }
        .first { (x, y) -> control.getShapeIndex(x, y) == index }
    val at = IntArray(2).also { canvas.getLocationInWindow(it) }
    val down = SystemClock.uptimeMillis()
    for ((action, time) in listOf(MotionEvent.ACTION_DOWN to down, MotionEvent.ACTION_UP to down + 50)) {
        val event = MotionEvent.obtain(down, time, action, at[0] + x + 0.5f, at[1] + y + 0.5f, 0)
        canvas.rootView.dispatchTouchEvent(event)
        event.recycle()
    }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
}

/** Every row of the canvas's grid lies above the tool panel, where it can be seen and painted. */
fun lastRowAboveTools(edit: ActivityPixelEdit): Boolean {
    val canvas = edit.findViewById<ManagerPixelLayout>(R.id.pixelManagerLayout)
    val control = ReflectionHelpers.getField<PixelControlInfo>(canvas, "mControlInfo")
    val top = FloatArray(9).also { control.mControlMatrix.getValues(it) }[android.graphics.Matrix.MTRANS_Y]
    return canvas.top + top + control.squareSize * control.height <= edit.findViewById<View>(R.id.pixelEditToolsFrameLayout).top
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
    tap(edit.findViewById(R.id.editToolsDrawingToolsFreePaintTv))
    val palette = edit.findViewById<RecyclerView>(R.id.editToolsFreePaintRecyclerView)
    repeat(colours) { colour ->
        palette.scrollToPosition(2 + colour)
        shadowOf(Looper.getMainLooper()).idle()
        tap(palette.findViewHolderForAdapterPosition(2 + colour)!!.itemView.findViewById(R.id.adapterFreePaintTv))
        // Five columns a row, near the corner: the legacy graphics of the JVM draw the preview's export unscaled.
        repeat(cellsEach) { (colour * cellsEach + it).let { n -> tapCell(edit, n / 5 * 32 + n % 5) } }
    }
    // Saved first: the preview reads the work's row once, when it opens, and a new drawing has a row only after its upload.
    tap(edit.findViewById(R.id.fillIconSaveIcon))
    await { savedRow(ViewModelProvider(edit)[ViewModelPixel::class.java].mPixelInfo!!.uuid)?.id?.isNotEmpty() == true }
    tap(edit.findViewById(R.id.editToolsFinishLayout))
    await { (edit.supportFragmentManager.fragments.firstOrNull { it is PreviewFragment })?.isVisible == true }
    await { edit.findViewById<View>(R.id.fragmentPreviewDrawLock).visibility != View.VISIBLE } // the saved work is loaded
    // The colour counts are read: the release button's rule (releaseWork) rests on them.
    await { edit.findViewById<TextView>(R.id.fragmentPreviewPixelTotalCount).text.isNotEmpty() }
    return edit
}
