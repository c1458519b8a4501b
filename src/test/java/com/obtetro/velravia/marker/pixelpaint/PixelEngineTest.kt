/*
 * Tests the pixel editor's canvas on a 4x4 grid. It covers turning touch points into cells with
 * and without the horizontal mirror, painting, erasing, undo and redo, bucket fill, and template
 * colour snapping with quick-paint progress. work turns a 4x4 bitmap into PixelRuntimeData through
 * PixelGameTool. canvas puts that data in a ManagerPixelLayout laid out at 400 by 400, and tap
 * sends a press and release at a cell's centre. Undo and redo end later on the main thread through
 * onFinish, which raises finishedSteps, and waitFor polls for that count.
 */
package com.obtetro.velravia.marker.pixelpaint

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.screen.BaseApplication
import com.obtetro.velravia.marker.pixelpaint.appInterface.IPixelControlChangeListener
import com.obtetro.velravia.marker.pixelpaint.bean.PixelControlInfo
import com.obtetro.velravia.marker.pixelpaint.bean.PixelRuntimeData
import com.obtetro.velravia.marker.pixelpaint.tools.PaintMode
import com.obtetro.velravia.marker.pixelpaint.tools.PixelGameTool
import com.obtetro.velravia.marker.pixelpaint.tools.ToolMode
import com.obtetro.velravia.marker.pixelpaint.view.ManagerPixelLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The rules the editor's canvas rests on, on a 4x4 grid laid out 400 px square (100 px cells). */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class PixelEngineTest {

    private val red = Color.parseColor("#E53935")
    private val blue = Color.parseColor("#2196F3")
    private val white = Color.WHITE

    /** A work built the way the editor builds one from its image.png. */
    private fun work(type: String, vararg cells: Int): PixelRuntimeData {
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        // The row stride is 4, so the cells fill row by row: cell i sits at column i % 4 and row i
        // / 4.
        bitmap.setPixels(cells, 0, 4, 0, 0, 4, 4)
        val tool = PixelGameTool()
        tool.type = type
        tool.uuid = "engine-$type"
        // The colour cards are refreshed before the bitmap is read.
        tool.refreshColorCardList()
        runBlocking { tool.firstInitOriginalBitmap(bitmap, true) }
        return tool.runtimeData
    }

    /** Undo and redo steps the canvas has finished: each ends on the main thread with onFinish. */
    private var finishedSteps = 0

    private fun canvas(data: PixelRuntimeData, paintMode: PaintMode, tool: ToolMode, color: Int): ManagerPixelLayout {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = ManagerPixelLayout(activity)
        layout.initPixel(data, object : IPixelControlChangeListener {
            override fun onFinish() {
                finishedSteps++
            }
        })
        // Both measure specs are exact, so the layout is 400 px square and each cell is 100 px.
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        layout.layout(0, 0, 400, 400)
        // Idling runs any work posted during layout before the paint mode, tool and colour are
        // set.
        shadowOf(Looper.getMainLooper()).idle()
        layout.changePaintType(paintMode)
        layout.changeMode(tool)
        layout.changeColorSelect(color)
        return layout
    }

    private fun tap(layout: ManagerPixelLayout, index: Int) {
        // Aims at the cell's centre: index 6 is column 2, row 1, so the tap lands at (250, 150).
        val x = (index % 4) * 100f + 50f
        val y = (index / 4) * 100f + 50f
        val down = SystemClock.uptimeMillis()
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // The release comes 50 ms after the press at the same point, so it reads as a tap.
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun waitFor(check: () -> Boolean) {
        // Tries up to 100 times, 20 ms apart, for about 2 seconds. On a timeout it returns
        // quietly, and the assertion that follows then fails.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun aTouchFindsTheCellUnderItAndTheMirrorFlipsTheColumn() {
        val data = work("FreeCreator", *IntArray(16) { white })
        val control = PixelControlInfo(layoutDw = 400, layoutDh = 400)
        control.initToolsMatrix(data)
        // Pixel coordinates divide by 100 into column and row, so (1, 1) is cell 0 and (399, 399)
        // is cell 15.
        assertEquals(0, control.getShapeIndex(1, 1))
        assertEquals(6, control.getShapeIndex(250, 150))
        assertEquals(15, control.getShapeIndex(399, 399))
        // x = 400 or x = -1 falls outside the grid and gives -1.
        assertEquals(-1, control.getShapeIndex(400, 10))
        assertEquals(-1, control.getShapeIndex(-1, 10))
        control.showHorizontalMirror = true
        // With the mirror on, column 2 becomes column 3 - 2 = 1, so (250, 150) gives cell 5
        // instead of 6.
        assertEquals(5, control.getShapeIndex(250, 150))
    }

    @Test
    fun paintingEraseAndUndoRedo() {
        val data = work("FreeCreator", *IntArray(16) { white })
        val layout = canvas(data, PaintMode.ModeFreePaint, ToolMode.ModePaint, red)
        tap(layout, 0)
        tap(layout, 5)
        assertEquals(mapOf(0 to red, 5 to red), data.mClickRectColorHashMap)
        // The colour count rises once per painted cell, giving red 2.
        assertEquals(mapOf(red to 2), data.mClickColorNumMap)

        layout.changeMode(ToolMode.ModeClear)
        tap(layout, 0)
        // The erase tool removes cell 0 and leaves cell 5.
        assertEquals(mapOf(5 to red), data.mClickRectColorHashMap)

        layout.startReturnPreviousPaint()
        waitFor { finishedSteps == 1 }
        // Undo restores the erased cell.
        assertEquals(mapOf(0 to red, 5 to red), data.mClickRectColorHashMap)
        layout.startEnterNextStepPaint()
        waitFor { finishedSteps == 2 }
        // Redo erases it again.
        assertEquals(mapOf(5 to red), data.mClickRectColorHashMap)
    }

    @Test
    fun aBucketFillAfterAnUndoLeavesNothingToRedo() {
        val data = work("FreeCreator", *IntArray(16) { white })
        val layout = canvas(data, PaintMode.ModeFreePaint, ToolMode.ModePaint, red)
        tap(layout, 0)
        tap(layout, 5)
        layout.startReturnPreviousPaint()
        waitFor { finishedSteps == 1 }
        // Undo removes the last painted cell, 5.
        assertEquals(mapOf(0 to red), data.mClickRectColorHashMap)

        layout.changeMode(ToolMode.ModeBucket)
        layout.changeColorSelect(blue)
        tap(layout, 15)
        val filled = (1 until 16).associateWith { blue } + (0 to red)
        // The fill from cell 15 covers every empty cell reachable from it, 1 to 15, and leaves
        // cell 0 red.
        assertEquals(filled, data.mClickRectColorHashMap)
        layout.startEnterNextStepPaint()
        waitFor { finishedSteps == 2 }
        // The fill made after the undo leaves nothing to redo: the step still finishes, but the
        // map stays the same.
        assertEquals(filled, data.mClickRectColorHashMap)
    }

    @Test
    fun theBucketFillsOnlyTheRegionItStartsIn() {
        val data = work("FreeCreator", *IntArray(16) { white })
        val layout = canvas(data, PaintMode.ModeFreePaint, ToolMode.ModePaint, red)
        // A wall down the second column splits the grid.
        listOf(1, 5, 9, 13).forEach { tap(layout, it) }
        layout.changeMode(ToolMode.ModeBucket)
        layout.changeColorSelect(blue)
        tap(layout, 0)
        // A fill from cell 0 reaches only the first column, 0, 4, 8 and 12.
        assertEquals(listOf(0, 4, 8, 12), data.mClickRectColorHashMap.filterValues { it == blue }.keys.sorted())
        assertEquals(listOf(1, 5, 9, 13), data.mClickRectColorHashMap.filterValues { it == red }.keys.sorted())
        // Cell 2, beyond the wall, stays unset.
        assertNull(data.mClickRectColorHashMap[2])
    }

    @Test
    fun templateColoursSnapToTheCardAndQuickPaintingCountsProgress() {
        // An off-card shade of red stands for the card's red; white cells are left out.
        val nearRed = Color.rgb(0xE5, 0x39, 0x36)
        // Cells 0 and 1 are the near-red shade, cell 2 is blue, and the remaining 13 are white.
        val data = work("Template", nearRed, nearRed, blue, white, *IntArray(12) { white })
        // The first colour card is saved as the card's red, not as the near-red shade.
        assertEquals(red, data.colorBeanList[0].saveParseColor)
        val redCells = data.mCurOriginalBitmapParseDataMap[red]!!
        // Red counts 2 cells and blue 1, since white cells are not counted.
        assertEquals(2, redCells.totalNumber)
        assertEquals(1, data.mCurOriginalBitmapParseDataMap[blue]!!.totalNumber)

        val layout = canvas(data, PaintMode.ModeQuickPaint, ToolMode.ModePaint, red)
        tap(layout, 2)
        // Quick paint with red does not fill a cell whose template colour is blue.
        assertNull("a cell of another colour stays empty", data.mClickRectColorHashMap[2])
        tap(layout, 0)
        assertEquals(red, data.mClickRectColorHashMap[0])
        assertEquals(1, redCells.curPaintNumber)
        tap(layout, 0)
        // Tapping a cell that is already painted does not add to the progress.
        assertEquals(1, redCells.curPaintNumber)
        tap(layout, 1)
        // A new red cell adds one, bringing progress to 2.
        assertEquals(2, redCells.curPaintNumber)
    }
}
