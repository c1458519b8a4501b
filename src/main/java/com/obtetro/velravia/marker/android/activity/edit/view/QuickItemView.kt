/*
 * Renders a color swatch with its index number and can add a progress ring showing how much of
 * that color is painted. setColorData stores the data, computes the painted fraction and
 * invalidates. onDraw draws nothing until setColorData has been called, and it reads the radius,
 * center, baseline and arc bounds that onSizeChanged computes.
 */
package com.obtetro.velravia.marker.android.activity.edit.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.base.module.tools.model_base.tools.ColorUtils2
import com.base.module.tools.model_base.tools.Logger
import com.base.module.tools.model_base.tools.dpToPx
import com.base.module.tools.model_base.tools.spToPx
import com.obtetro.velravia.marker.pixelpaint.bean.BeanQuickColoringData
import com.obtetro.velravia.marker.pixelpaint.extends_.parseColorOrDefault

class QuickItemView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {
    private var circleRadius = 0f
    /**
     * The ring and progress paints share this width, and it is subtracted from the fill radius so
     * the fill circle leaves room for the ring.
     */
    private val strokeWidth = 3f.dpToPx()
    private var centerX = 0f
    private var centerY = 0f
    private var textY = 0f

    private val fillPaint = Paint().apply {
        isDither = true
        isAntiAlias = true
        style = Paint.Style.FILL
    }
    /**
     * A dark translucent overlay for the painted fraction, drawn over the ring with rounded ends.
     */
    private val progressPaint =
        Paint().apply {
            isDither = true
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            color =
                "#4F000000".parseColorOrDefault()
            strokeWidth = this@QuickItemView.strokeWidth
        }

    private val ringPaint =
        Paint().apply {
            isDither = true
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = this@QuickItemView.strokeWidth
        }


    private val textPaint = TextPaint().apply {
        setShadowLayer(
            20F, 0F, 0F, Color.WHITE
        )
        isDither = true
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
        textSize = 20f.spToPx()
    }

    private val arcBounds = RectF()

    private var colorData: BeanQuickColoringData? = null
    private var progress: Float = 0f
    private var showProgress: Boolean = false

    fun setColorData(colorData: BeanQuickColoringData, showProgress: Boolean) {
        this.colorData = colorData
        this.showProgress = showProgress
        // The painted fraction is not clamped. For example, 30 of 120 gives 0.25, which onDraw
        // turns into a 90 degree sweep.
        progress = colorData.curPaintNumber.toFloat() / colorData.totalNumber.toFloat()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        colorData?.let {
            // 绘制内容
            fillPaint.color = it.curShowColor
            canvas.drawCircle(centerX, centerY, circleRadius, fillPaint)

            if (ColorUtils2.isDarkColor(it.curShowColor)) {
                textPaint.color = Color.BLACK
            } else {
                textPaint.color = Color.WHITE
            }

            canvas.drawText("${it.curIndex}", width / 2f, textY, textPaint)

            if (showProgress) {
                // Alpha is set after color because setting a Paint color also replaces its alpha;
                // swapping these two lines would lose the 0xB1 transparency.
                ringPaint.apply {
                    color = it.curShowColor
                    alpha = 0xB1
                }
                // Both arcs start at -90 degrees, the top of the circle, and run clockwise; the
                // full ring is drawn first so the progress arc covers it.
                canvas.drawArc(arcBounds, -90f, 360f, false, ringPaint)

                canvas.drawArc(arcBounds, -90f, 360f * progress, false, progressPaint)
            }
        }
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) {

            if (Logger.isEnabled()) {
                val tempDp = 56f.dpToPx()
                "QuickItemView onSizeChanged  w = $w   h = $h  56f.dp = $tempDp"
            }
            arcBounds.setEmpty()
            arcBounds.set(0f, 0f, w.toFloat(), h.toFloat())
            // Insetting by 1.5dp, half of the 3dp stroke width, keeps the stroked arcs fully
            // inside the view edges.
            arcBounds.inset(1.5f.dpToPx(), 1.5f.dpToPx())
            circleRadius = w / 2f - strokeWidth
            centerX = w / 2f
            centerY = h / 2f
            // For the text baseline, take top = -20 and bottom = 5: the text spans 25 px and offY
            // = 12.5 - 5 = 7.5, so the baseline sits 7.5 px below w / 2 and the glyph box is
            // vertically centered there.
            textPaint.fontMetricsInt.let {
                val fontTotalHeight = it.bottom - it.top
                val offY = fontTotalHeight / 2f - it.bottom
                textY = w / 2f + offY
            }

            invalidate()
        }

    }
}
