/*
 * Draws the top and left rulers of the preview: an L-shaped band labelSize wide, with tick marks
 * and 1-based cell numbers that follow the control matrix's translation and the current square
 * size. onSizeChanged rebuilds the band and its inner border for the new size. onDraw fills the
 * band, draws the rulers, covers the top-left corner square and strokes the border last, so
 * neither ruler shows inside the corner. refreshPreview only invalidates, so control changes are
 * picked up on the next draw.
 */
package com.obtetro.velravia.marker.pixelpaint.preview.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.text.TextPaint
import android.util.AttributeSet
import matrix.getTransX
import matrix.getTransY
import com.base.module.tools.model_base.tools.dpToPx
import kotlin.math.abs

/**
 * 标注层控件
 */
class PreviewLabelView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePreviewView(context, attrs, defStyleAttr) {

    // 基础定义
    private val labelSize = dpToPx(18f)         // 顶部和左边标注尺寸
    /**
     * A closed L-shaped area along the top and left edges, rebuilt in onSizeChanged.
     */
    private val fillPath: Path = Path()         // 顶部和左边标注的区域
    /**
     * An open two-segment line along the inner edge of the band.
     */
    private val borderPath: Path = Path()       // 顶部和左边标注的边框

    /**
     * Ticks run from this offset out to labelSize, so each tick is labelSize minus tickLength
     * long.
     */
    private val tickLength = dpToPx(10f)        // 刻度起始位置
    private val fillPaint: Paint               // 标注填充
    private val strokePaint: Paint              // 标注边框
    private val tickPaint: Paint                // 刻度画笔
    private val textPaint: TextPaint            // 文字画笔


    // 初始化相关
    init {
        fillPaint = Paint().apply {
            isDither = true
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.parseColor("#FFE8F0FF")
        }
        strokePaint = Paint().apply {
            isDither = true
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = dpToPx(1f)
            color = Color.parseColor("#FFBBCCEB")
        }
        tickPaint = Paint().apply {
            isDither = true
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = dpToPx(1f)
            color = Color.parseColor("#FFD7E3F9")
        }
        textPaint = TextPaint().apply {
            isDither = true
            isAntiAlias = true
            textSize = dpToPx(12f)
            color = Color.BLACK
            textAlign = Paint.Align.CENTER
            isFakeBoldText = true
        }
    }

    /**
     * 刷新预览界面
     */
    override fun refreshPreview() {
        invalidate()
    }


    /**
     * 绘制刻度和文本
     */
    private fun drawRulers(canvas: Canvas) {
        val unitWidth = mControl.squareSize
        // 步长 根据图纸的大小 用来决定刻度文字绘制的间隔 去除余数 向0取整 避免产生小于0的情况
        val step = (labelSize * 2f / unitWidth).toInt().coerceAtLeast(1)
        val viewWidth = width.toFloat().coerceAtLeast(1f)
        val viewHeight = height.toFloat().coerceAtLeast(1f)

        val startIndexX: Int
        val startIndexY: Int
        var endIndex: Int
        var coordinates: Float
        var count: Int

        // Cells that fit beside the band, e.g. a view 1080 px wide with labelSize 54 and squares
        // of 30 px gives 34.2.
        val widthCountF = (viewWidth - labelSize).coerceAtLeast(0f) / unitWidth
        val heightCountF = (viewHeight - labelSize).coerceAtLeast(0f) / unitWidth

        val offsetX = getTransX(mControl.mControlMatrix)
        val offsetY = getTransY(mControl.mControlMatrix)
        // When this is negative, its size in cells becomes the first visible index. E.g. if 5 dp
        // came to 15 px, offsetX -300 with labelSize 54 and squares of 30 gives -369, then -12.3,
        // so the start index is 12.
        val translateX = offsetX - labelSize - dpToPx(5f)
        val translateY = offsetY - labelSize - dpToPx(5f)
        val countTranslateX = translateX / unitWidth
        val countTranslateY = translateY / unitWidth
        startIndexX = if (countTranslateX > 0f) 0 else abs(countTranslateX).toInt()
        startIndexY = if (countTranslateY > 0f) 0 else abs(countTranslateY).toInt()

        // Numbers sit half a cell past their tick, but on squares smaller than the band the offset
        // is half the band instead.
        val baseUnitWidth = if (unitWidth > labelSize) unitWidth else labelSize

        // 文字 baseline
        textPaint.textSize = labelSize / 2f
        // textPos is half the text height minus the bottom metric, so adding it to a y centers the
        // text vertically on that y.
        val fontMetrics = textPaint.fontMetrics
        val textPos = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom


        endIndex = (startIndexY + heightCountF).toInt()
        // Indices past mGridHeight end the loop, and numbers are drawn only for 1 through
        // mGridHeight, so the tick at index mGridHeight marks the bottom edge without a number.
        for (i in startIndexY..endIndex step step) {
            if (i < 0) continue
            if (i > mControl.mGridHeight) break
            // Both branches give i, because startIndexY is 0 whenever translateY is positive; the
            // tick then sits i squares below the matrix's y translation.
            coordinates = if (translateY > 0) (i - startIndexY).toFloat() else i.toFloat()
            coordinates = coordinates * unitWidth + offsetY
            canvas.drawLine(tickLength, coordinates, labelSize, coordinates, tickPaint)

            count = i + 1
            if (count <= mControl.mGridHeight) {
                canvas.drawText(
                    count.toString(),
                    labelSize / 2f,
                    coordinates + baseUnitWidth / 2f + textPos,
                    textPaint
                )
            }
        }

        // Columns follow the same rules as rows, using the width, translateX and mGridWidth.
        endIndex = (startIndexX + widthCountF).toInt()
        for (i in startIndexX..endIndex step step) {
            if (i < 0) continue
            if (i > mControl.mGridWidth) break
            coordinates = if (translateX > 0) (i - startIndexX).toFloat() else i.toFloat()
            coordinates = coordinates * unitWidth + offsetX
            canvas.drawLine(coordinates, tickLength, coordinates, labelSize, tickPaint)

            count = i + 1
            if (count <= mControl.mGridWidth) {
                canvas.drawText(
                    count.toString(),
                    coordinates + baseUnitWidth / 2f,
                    labelSize / 2f + textPos,
                    textPaint
                )
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(fillPath, fillPaint)
        drawRulers(canvas)
        // Drawn after the rulers so the corner square where the two rulers meet stays covered.
        canvas.drawRect(0f, 0f, labelSize, labelSize, fillPaint)
        canvas.drawPath(borderPath, strokePaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Paths are rebuilt only for a nonzero size, and the band spans the full view width and
        // height.
        if (w != 0 && h != 0) {
            val mWidthF = w.toFloat()
            val mHeightF = h.toFloat()
            fillPath.reset()
            fillPath.moveTo(0f, 0f)
            fillPath.lineTo(mWidthF, 0f)
            fillPath.lineTo(mWidthF, labelSize)
            fillPath.lineTo(labelSize, labelSize)
            fillPath.lineTo(labelSize, mHeightF)
            fillPath.lineTo(0f, mHeightF)
            fillPath.close()
            borderPath.reset()
            borderPath.moveTo(mWidthF, labelSize)
            borderPath.lineTo(labelSize, labelSize)
            borderPath.lineTo(labelSize, mHeightF)
            invalidate()
        }
    }
}
