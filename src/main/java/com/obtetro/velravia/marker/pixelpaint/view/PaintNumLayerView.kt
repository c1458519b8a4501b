/*
 * Draws, in quick-paint mode, each visible grid cell's color number over the painting. refresh
 * turns the layer on only for content whose mDrawingType is "Template" and whose showColorNumber
 * is off. onDraw sets the text alpha from the control matrix's x scale and draws the numbers
 * inside a canvas save/restore. A cell's number comes from looking up its color bean's
 * saveParseColor in mCurOriginalBitmapParseDataMap and taking curIndex.
 */
package com.obtetro.velravia.marker.pixelpaint.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import androidx.core.graphics.withSave
import com.obtetro.velravia.marker.pixelpaint.bean.BeanQuickColoringData
import com.obtetro.velravia.marker.pixelpaint.tools.PaintMode
import kotlin.math.abs

/**
 * 图片涂色数字层显示
 */
class PaintNumLayerView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BasePixelView(context, attrs, defStyleAttr) {
    private val textPaintLazy = lazy { createTextPaint() }
    private val textPaint: TextPaint by textPaintLazy

    override fun refresh() {
        val showColorNumber = this.mContentInfo.showColorNumber
        val isTemplate = this.mContentInfo.mDrawingType == "Template"
        this.isLoading = !showColorNumber && isTemplate
    }

    override fun recycle() {
        // nothing
    }

    private fun drawColorNumbers(canvas: Canvas): Float {
        // Number text is half a cell high. left ends up as the offset from a cell's top to the
        // baseline that centers the text vertically. It shadows View.left, which is why the column
        // span below uses this.left.
        textPaint.textSize = this.mControlInfo.squareSize / 2f
        val metrics = this.textPaint.fontMetricsInt
        var left = this.mControlInfo.squareSize / 2f + (metrics.bottom - metrics.top).div(2)
        left -= metrics.bottom
        val matrix: Matrix = this.mControlInfo.mControlMatrix
        var translateX = getTranslateX(matrix)
        var translateY = getTranslateY(matrix)
        // Positive translation is clamped to 0, so when the grid is shifted right or down,
        // numbering starts at the first cell.
        if (translateY > 0f) {
            translateY = 0f
        }
        translateX = if (translateX > 0f) {
            0f
        } else {
            translateX
        }
        // startColumn and startY count the cells scrolled off to the left and to the top;
        // firstRowIndex is the first visible column.
        val startColumn = abs(translateX) / this.mControlInfo.squareSize
        val firstRowIndex: Int = startColumn.toInt()
        val startY = abs(translateY) / this.mControlInfo.squareSize
        // These are the view's height and width counted in cells.
        val rowSpan = (bottom - top) / this.mControlInfo.squareSize
        val columnSpan = (right - this.left) / this.mControlInfo.squareSize
        // Numbers are drawn only when fewer than 80 cells fit along at least one side. For
        // example, a 1600 by 1000 view with squareSize 10 spans 160 by 100 cells and draws none.
        // drawNumberLayer does not use the return value.
        if (rowSpan < 80f || columnSpan < 80f) {
            val vStart = startY.toInt()
            val vEnd = (startY + rowSpan).toInt()
            for (rowIndex in vStart..vEnd) {
                // This is the row-major index of the row's first visible cell: with width 50,
                // rowIndex 3 and firstRowIndex 4 it is 154.
                val rowBaseIndex = (this.mControlInfo.width * rowIndex) + firstRowIndex
                // These give the first visible cell's position, and later cells in the row are
                // squareSize apart in x. This startY hides the outer one.
                val startX = this.mControlInfo.getNewX(rowBaseIndex)
                val startY = this.mControlInfo.getNewY(rowBaseIndex)
                // The end column is capped at width - 1 so a row never runs into the next one.
                // vEnd has no such cap; rows past the data are dropped by getOrNull below.
                val columnEnd = minOf((startColumn + columnSpan).toInt(), this.mControlInfo.width - 1)
                for (columnIndex in firstRowIndex..columnEnd) {
                    val xPos = startX + (this.mControlInfo.squareSize * (columnIndex - firstRowIndex))
                    val colorBean = this.mContentInfo.runtimeData.colorBeanList
                        .getOrNull(columnIndex - firstRowIndex + rowBaseIndex)
                    if (colorBean != null) {
                        val parseBean: BeanQuickColoringData? =
                            this.mContentInfo.mCurOriginalBitmapParseDataMap[colorBean.saveParseColor]
                        // A color with no parse entry, or with index 0, gets no number.
                        val index = parseBean?.curIndex ?: 0
                        if (index > 0) {
                            val textX = xPos + this.mControlInfo.squareSize / 2F
                            val textY = startY + left
                            canvas.drawText(
                                index.toString(), textX, textY, textPaint
                            )
                        }
                    }
                }
            }

            return rowSpan
        } else {
            return rowSpan
        }
    }

    private fun drawNumberLayer(canvas: Canvas) {
        canvas.withSave {
            drawColorNumbers(this)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!this.isLoading) {
            return
        }
        // Only quick-paint mode shows numbers.
        if (this.mControlInfo.paintType == PaintMode.ModeQuickPaint) {
            val scale = getScaleX(mControlInfo.mControlMatrix)

            // Alpha fades in with zoom: scale 1 gives 0, 1.5 gives 127, 2 gives 255. Above 2 the
            // alpha is 255.
            if (scale.toDouble() in 1.0..2.0) {
                this.textPaint.alpha = ((scale - 1) * 255).toInt()
            } else if (scale < 1F) {
                this.textPaint.alpha = 0
            } else if (scale > 2F) {
                this.textPaint.alpha = 255
            }

            drawNumberLayer(canvas)
        } else {
            // drawColor blends source-over, so a transparent color leaves the canvas unchanged and
            // this mode draws nothing.
            canvas.drawColor(Color.TRANSPARENT)
        }
    }

    companion object {
        private fun createTextPaint() = TextPaint().apply {
            color = Color.BLACK
            isDither = true
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }
    }
}
