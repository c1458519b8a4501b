/*
 * Draws the highlight layer above the preview for the selected color. setHighlightData stores the
 * color-to-cells cache, and refreshPreview, refreshHighlight or clearHighlight set the cell list
 * and its runs together. onDraw then turns that state into three things: a veil over the rest of
 * the grid, an outline around each run, and the run's length. The control's matrix translation,
 * squareSize and mirror flag place everything on screen, and they are read again on every draw.
 * Pan, zoom and mirror therefore only need an invalidate.
 */
package com.obtetro.velravia.marker.pixelpaint.preview.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import app.preview.ColorIndexCache
import com.obtetro.velravia.marker.pixelpaint.bean.PixelRuntimeData

/**
 * 高亮层：开启高亮时，选中颜色以外的格子被压暗，选中颜色的格子描边，并按方向（1 横向 / 2 纵向）
 * 标出每段连续格子的数量。
 */
class HighlightPaintView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePreviewView(context, attrs, defStyleAttr) {

    /**
     * A run of same-colored cells along the direction: first cell and length.
     */
    private class Run(val col: Int, val row: Int, val length: Int)

    /**
     * While this is null, refreshHighlight leaves the highlight empty.
     */
    private var colorIndexCache: ColorIndexCache? = null
    /**
     * Always rebuilt together with highlightIndices in refreshHighlight, so the outlines and the
     * veil's holes come from the same cells.
     */
    private var runs: List<Run> = emptyList()
    private var highlightIndices: IntArray = IntArray(0)

    /**
     * Translucent white, so cells outside the highlight look washed out rather than hidden.
     */
    private val dimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#99FFFFFF") }
    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#FFFF3B30")
    }
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textAlign = Paint.Align.CENTER
        isFakeBoldText = true
    }
    /**
     * These are reused on every draw instead of being allocated in onDraw.
     */
    private val dimPath = Path()
    private val cellRect = RectF()
    private val values = FloatArray(9)

    /**
     * data is the shown work; cache gives the cells of each color.
     */
    fun setHighlightData(data: PixelRuntimeData, cache: ColorIndexCache) {
        // The cache is stored first because refreshHighlight reads it straight away.
        colorIndexCache = cache
        refreshHighlight()
    }

    override fun refreshPreview() {
        refreshHighlight()
    }

    /**
     * Recomputes the highlighted cells for the selected color and direction.
     */
    fun refreshHighlight() {
        val cache = colorIndexCache
        val gridWidth = mControl.mGridWidth
        // With no cache or an empty grid, both lists are emptied, and onDraw's empty check then
        // skips all drawing.
        if (cache == null || gridWidth <= 0) {
            highlightIndices = IntArray(0)
            runs = emptyList()
            invalidate()
            return
        }
        // These are only the cells of the color selected now, so a change of selection needs
        // another refreshHighlight.
        highlightIndices = cache.indicesOf(mResource.getSelectColor())
        // Mode 2 groups cells by column, and every other mode groups them by row.
        runs = buildRuns(highlightIndices, gridWidth, mResource.mode == DIRECTION_VERTICAL)
        invalidate()
    }

    /**
     * Drops the highlight until the next refreshHighlight with data.
     */
    fun clearHighlight() {
        // Dropping the cache keeps later refreshHighlight calls empty too, until setHighlightData
        // supplies a cache again.
        colorIndexCache = null
        highlightIndices = IntArray(0)
        runs = emptyList()
        invalidate()
    }

    /**
     * Mirroring only moves the cells on screen, so a redraw is enough.
     */
    fun updateMirror() {
        invalidate()
    }

    /**
     * Joins neighbouring cells along rows (or columns when vertical), e.g. row cells 3, 4, 5 and 8
     * give runs of 3 and 1.
     */
    private fun buildRuns(indices: IntArray, gridWidth: Int, vertical: Boolean): List<Run> {
        if (indices.isEmpty()) return emptyList()
        // Cells are sorted so that neighbours on the same line follow each other. Horizontally the
        // order is by row and then column, vertically by column and then row. With gridWidth 10,
        // indices 28, 23, 24, 25 become (3,2), (4,2), (5,2), (8,2).
        val cells = indices.map { Pair(it % gridWidth, it / gridWidth) }
            .sortedWith(if (vertical) compareBy({ it.first }, { it.second }) else compareBy({ it.second }, { it.first }))
        val result = ArrayList<Run>()
        var start = cells[0]
        var length = 1
        for (i in 1 until cells.size) {
            val prev = cells[i - 1]
            val cur = cells[i]
            // Two cells join only when they are on the same line and the second is exactly one
            // step further along. A gap or a new line closes the run.
            val joined = if (vertical) {
                cur.first == prev.first && cur.second == prev.second + 1
            } else {
                cur.second == prev.second && cur.first == prev.first + 1
            }
            if (joined) {
                length++
            } else {
                result.add(Run(start.first, start.second, length))
                start = cur
                length = 1
            }
        }
        // The loop only closes a run when the line breaks, so the last open run is added here.
        result.add(Run(start.first, start.second, length))
        return result
    }

    private fun cellLeft(col: Int, transX: Float, cell: Float): Float {
        // With the mirror on, column col is drawn at gridWidth - 1 - col. For example, col 2 of a
        // 10-wide grid is drawn at position 7.
        val shownCol = if (mControl.showHorizontalMirror) mControl.mGridWidth - 1 - col else col
        return transX + shownCol * cell
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!mResource.colorSelected || highlightIndices.isEmpty()) return
        val gridWidth = mControl.mGridWidth
        val gridHeight = mControl.mGridHeight
        if (gridWidth <= 0 || gridHeight <= 0) return
        // Only the translation is taken from the matrix, and squareSize gives the on-screen cell
        // size.
        mControl.mControlMatrix.getValues(values)
        val transX = values[Matrix.MTRANS_X]
        val transY = values[Matrix.MTRANS_Y]
        val cell = mControl.squareSize

        // The grid is dimmed everywhere except the highlighted cells.
        dimPath.reset()
        // Under EVEN_ODD, each highlighted cell is covered twice, by the outer rect and by its own
        // rect, so it becomes a hole that the veil leaves clear.
        dimPath.fillType = Path.FillType.EVEN_ODD
        dimPath.addRect(transX, transY, transX + gridWidth * cell, transY + gridHeight * cell, Path.Direction.CW)
        for (index in highlightIndices) {
            val left = cellLeft(index % gridWidth, transX, cell)
            val top = transY + (index / gridWidth) * cell
            dimPath.addRect(left, top, left + cell, top + cell, Path.Direction.CW)
        }
        canvas.drawPath(dimPath, dimPaint)

        // The stroke is 8% of a cell but at least 1 px, so a cell of 40 gives a stroke of 3.2.
        outlinePaint.strokeWidth = (cell * 0.08f).coerceAtLeast(1f)
        textPaint.textSize = cell * 0.6f
        val vertical = mResource.mode == DIRECTION_VERTICAL
        for (run in runs) {
            val startLeft = cellLeft(run.col, transX, cell)
            val top = transY + run.row * cell
            if (vertical) {
                // A vertical run stays in one column, so mirroring moves it without reversing it.
                cellRect.set(startLeft, top, startLeft + cell, top + run.length * cell)
            } else {
                // Mirroring reverses a horizontal run, so the rect is taken from the smaller and
                // larger edges. For example, with width 10, col 2 and length 3, the start is drawn
                // at 7 and the end at 5, so the rect spans 5 to 8.
                val endLeft = cellLeft(run.col + run.length - 1, transX, cell)
                cellRect.set(minOf(startLeft, endLeft), top, maxOf(startLeft, endLeft) + cell, top + cell)
            }
            canvas.drawRect(cellRect, outlinePaint)
            // Counts are written only where a cell is big enough to read them.
            if (cell >= MIN_TEXT_CELL) {
                // ascent is negative, so subtracting half of ascent plus descent centers the
                // digits vertically in the rect.
                val baseline = cellRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f
                canvas.drawText(run.length.toString(), cellRect.centerX(), baseline, textPaint)
            }
        }
    }

    companion object {
        /**
         * This is the mResource.mode value that selects column-wise runs.
         */
        private const val DIRECTION_VERTICAL = 2
        private const val MIN_TEXT_CELL = 18f
    }
}
