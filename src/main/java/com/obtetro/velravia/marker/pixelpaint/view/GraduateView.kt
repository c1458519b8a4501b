/*
 * Draws a ruler frame around the pixel grid: four white strips edgeWidth thick along the edges,
 * clipped to a rounded rectangle, with 1-based cell numbers in the strips and a thin outline on
 * top. The rounded path is built once the view has a size and is rebuilt on a size change. All
 * drawing depends on isLoading, which refresh sets to true once the content disallows drawing;
 * nothing here sets it back to false. Labels follow the control matrix's translation, so they
 * scroll with the grid, and only the cells in view are numbered.
 */
package com.obtetro.velravia.marker.pixelpaint.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.text.TextPaint
import android.util.AttributeSet
import androidx.core.graphics.withSave
import com.base.module.tools.model_base.tools.dpToPxInt
import com.obtetro.velravia.marker.pixelpaint.tools.ScreenSizeHelper
import kotlin.math.abs
import kotlin.math.min

/**
 * 格子尺
 */
class GraduateView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BasePixelView(context, attrs, defStyleAttr) {
    /**
     * This is the strip thickness, 21 dp in pixels. It is also the inset at which the first cell's
     * label starts.
     */
    private val edgeWidth = dpToPxInt(21f)

    private val rectPaintLazy = lazy { createRectPaint() }
    private val rectPaint: Paint by rectPaintLazy

    private val rectFillPaintLazy = lazy { createRectFillPaint() }
    private val rectFillPaint: Paint by rectFillPaintLazy

    private val textPaintLazy = lazy { createTextPaint() }
    private val textPaint: TextPaint by textPaintLazy

    /**
     * Null means not yet built. updatePath builds only when this is null, so anything that changes
     * the size must clear it first.
     */
    private var path: Path? = null

    /**
     * Setting this redraws the view at once.
     */
    var showLabel: Boolean = true
        set(value) {
            field = value
            invalidate()
        }

    override fun refresh() {
        // Content that disallows drawing turns the ruler on; when drawing is allowed, the flag
        // keeps whatever value it already had.
        if (!this.mContentInfo.allowDrawing) {
            this.isLoading = true
        }
        if (!isLoading) {
            return
        }
        updatePath()
        invalidate()
    }

    override fun recycle() {
        // The path is rebuilt on the next draw, provided the view has a size.
        path = null
    }

    private fun updatePath() {
        // A view with zero width or height gets no path, and onDraw then draws nothing.
        if (this.path == null && this.width > 0 && this.height > 0) {
            this.path = Path().apply {
                addRoundRect(
                    0f,
                    0f,
                    width.toFloat(),
                    height.toFloat(),
                    20f,
                    20f,
                    Path.Direction.CCW
                )
            }
        }
    }

    private fun drawRulerLabels(canvas: Canvas) {
        val allowDrawing = this.mContentInfo.allowDrawing
        // Labels show only when the content disallows drawing and showLabel is on. A squareSize of
        // zero or less would divide by zero, so the method returns early.
        if (!allowDrawing && this.showLabel) {
            val squareSize = this.mControlInfo.squareSize
            if (squareSize <= 0f) return
            val viewWidth = this.width.toFloat().coerceAtLeast(1F)
            val viewHeight = this.height.toFloat().coerceAtLeast(1F)
            // rowSpan counts the cells that fit across the inner width, and columnSpan those that
            // fit down the inner height. For example, width 600, edgeWidth 63 and squareSize 30
            // give (600 - 126) / 30 = 15.8.
            val rowSpan =
                (viewWidth - this.edgeWidth * 2F).coerceAtLeast(0F) / this.mControlInfo.squareSize
            val columnSpan =
                (viewHeight - this.edgeWidth * 2F).coerceAtLeast(0F) / this.mControlInfo.squareSize
            // The text is at most half a cell and at most half a strip, so it fits in both.
            this.textPaint.textSize =
                min(this.mControlInfo.squareSize / 2F, this.edgeWidth / 2F)
            val metrics = this.textPaint.fontMetrics
            val matrix = mControlInfo.mControlMatrix
            // number of cells scrolled out horizontally / vertically
            val columnOffset = abs(getTranslateX(matrix)) / this.mControlInfo.squareSize
            val rowOffset = abs(getTranslateY(matrix)) / this.mControlInfo.squareSize
            val textHeight = metrics.bottom - metrics.top
            // This is the distance from the text's vertical center to its baseline, given that top
            // is negative and bottom positive. Adding it to a center y centers the glyphs there.
            val baselineOffset = textHeight / 2F - metrics.bottom

            // The left and right strips number the rows. With squareSize 30 and translateY -45,
            // rowOffset is 1.5, so the loop starts at index 1 and label "2" is centered at
            // edgeWidth + (1 - 1.5) * 30 + 15 = edgeWidth, half under the corner. The end index is
            // rounded down from columnSpan + rowOffset, so a partly visible last row is labelled
            // too.
            val leftStart = rowOffset.toInt()
            val leftEnd = (columnSpan + rowOffset).toInt()
            for (index in leftStart..leftEnd) {
                val labelY: Float = this.edgeWidth + (index - rowOffset) * this.mControlInfo.squareSize +
                        this.mControlInfo.squareSize / 2F + baselineOffset
                canvas.drawText(
                    index.plus(1).toString(), this.edgeWidth.div(2F), labelY, this.textPaint
                )
                // The text paint centers horizontally, so this x is the middle of the right strip.
                val labelX = viewWidth - this.edgeWidth.div(2F)
                canvas.drawText(
                    index.plus(1).toString(), labelX, labelY, this.textPaint
                )
            }

            // The top and bottom strips number the columns in the same way, using columnOffset
            // from translateX.
            val topStart = columnOffset.toInt()
            val topEnd = (rowSpan + columnOffset).toInt()
            for (x in topStart..topEnd) {
                val labelX = this.edgeWidth + (x - columnOffset) * this.mControlInfo.squareSize +
                        this.mControlInfo.squareSize / 2F
                var labelY = this.edgeWidth.div(2F) + baselineOffset
                canvas.drawText(
                    x.plus(1).toString(), labelX, labelY, this.textPaint
                )
                labelY = viewHeight - this.edgeWidth / 2 + baselineOffset
                canvas.drawText(
                    x.plus(1).toString(), labelX, labelY, this.textPaint
                )
            }
        }
    }

    fun redraw() {
        if (!this.isLoading) {
            return
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!this.isLoading) {
            return
        }
        updatePath()
        // Drawing uses the view's own coordinates, not its position in the parent.
        val left = 0
        val top = 0
        val right = width
        val bottom = height
        path?.let { path ->
            canvas.withSave {
                canvas.clipPath(path)
                canvas.drawRect(
                    left.toFloat(),
                    top.toFloat(),
                    right.toFloat(),
                    edgeWidth.toFloat(),
                    rectFillPaint
                )
                canvas.drawRect(
                    left.toFloat(),
                    top.toFloat(),
                    edgeWidth.toFloat(),
                    bottom.toFloat(),
                    rectFillPaint
                )
                canvas.drawRect(
                    (right - edgeWidth).toFloat(),
                    top.toFloat(),
                    right.toFloat(),
                    bottom.toFloat(),
                    rectFillPaint
                )
                canvas.drawRect(
                    left.toFloat(),
                    (bottom - edgeWidth).toFloat(),
                    right.toFloat(),
                    bottom.toFloat(),
                    rectFillPaint
                )
                // Labels are drawn after the strips, so they sit on the white fill. They come
                // before the corner squares, so any label scrolled into a corner is covered.
                this@GraduateView.drawRulerLabels(canvas)

                //left top
                canvas.drawRect(
                    left.toFloat(),
                    top.toFloat(),
                    edgeWidth.toFloat(),
                    edgeWidth.toFloat(),
                    rectFillPaint
                )

                //left bottom
                canvas.drawRect(
                    left.toFloat(),
                    (bottom - edgeWidth).toFloat(),
                    edgeWidth.toFloat(),
                    bottom.toFloat(),
                    rectFillPaint
                )

                //right top
                canvas.drawRect(
                    (right - edgeWidth).toFloat(),
                    top.toFloat(),
                    right.toFloat(),
                    edgeWidth.toFloat(),
                    rectFillPaint
                )

                //right bottom
                canvas.drawRect(
                    (right - edgeWidth).toFloat(),
                    (bottom - edgeWidth).toFloat(),
                    right.toFloat(),
                    bottom.toFloat(),
                    rectFillPaint
                )

                // The outline is drawn last, on top of the strips and labels.
                canvas.drawRoundRect(
                    left.toFloat(),
                    top.toFloat(),
                    right.toFloat(),
                    bottom.toFloat(),
                    20f,
                    20f,
                    rectPaint
                )
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // updatePath skips a non-null path, so the old one is cleared to rebuild it at the new
        // size. While the ruler is off, the old path is kept.
        if (this.isLoading && w > 0 && h > 0) {
            this.path = null
            this.updatePath()
            this.invalidate()
        }
    }

    companion object {
        private fun createRectFillPaint() = Paint().apply {
            isDither = true
            isAntiAlias = true
            color = Color.WHITE
            style = Paint.Style.FILL
        }

        private fun createRectPaint() = Paint().apply {
            isDither = true
            isAntiAlias = true
            color = 0x1A000000
            strokeWidth = ScreenSizeHelper.dpToPx(1f).toFloat()
            style = Paint.Style.STROKE
        }

        private fun createTextPaint() = TextPaint().apply {
            color = Color.BLACK
            isDither = true
            isAntiAlias = true
            // Centered alignment makes each label's x the middle of its cell or strip.
            textAlign = Paint.Align.CENTER
            isFakeBoldText = true
        }
    }
}
