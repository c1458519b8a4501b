/*
 * Draws a colored dot inside a ring with the same center, with both radii taken from the view
 * width each time the size changes. setCircleColor recolors both circles and redraws; until it is
 * called, the ring stays black.
 */
package com.obtetro.velravia.marker.android.activity.edit.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.base.module.tools.model_base.tools.dpToPx

class CircleItemView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {

    private var strokeRadius = 0f
    private var fillRadius = 0f

    private val fillPaint = Paint().apply {
        isDither = true
        isAntiAlias = true
        style = Paint.Style.FILL
    }


    private val strokePaint = Paint().apply {
        isDither = true
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 1.68f.dpToPx()
        color = Color.BLACK
    }

    /**
     * This also overwrites the ring's black, so after this call the ring and the dot are the same
     * color.
     */
    fun setCircleColor(color: Int) {
        fillPaint.color = color
        strokePaint.color = color
        invalidate()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 绘制外圈
        canvas.drawCircle(width / 2f, height / 2f, strokeRadius, strokePaint)
        // 绘制内容
        canvas.drawCircle(width / 2f, height / 2f, fillRadius, fillPaint)

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Zero sizes are skipped. The radii use the width only: for w = 100 the ring radius is
        // 36.25 and the dot radius is 25, and the stroke is centered on the ring radius.
        if (w > 0 && h > 0) {
            // 圆圈的直径是内圈直径的1.45倍
            strokeRadius = w / 2f * 0.725f
            fillRadius = w / 2f * 0.5f
            invalidate()
        }

    }

}
