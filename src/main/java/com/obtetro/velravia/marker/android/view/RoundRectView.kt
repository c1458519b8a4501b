/*
 * Fills a rounded rectangle with the selected color. The corner radius is 2f.dpToPxInt().
 * onSizeChanged rebuilds the path from the new width and height, and each draw clips to that path
 * and fills it.
 */
package com.obtetro.velravia.marker.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.base.module.tools.model_base.tools.dpToPxInt

/**
 * 圆角矩形色块
 */
class RoundRectView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attributeSet, defStyle) {

    var curSelectColor : Int = Color.RED
    set(color){
        field = color
        // Setting a color also creates the lazy paint if it does not exist yet, then updates the
        // paint and redraws.
        mPaint.color = field
        invalidate()
    }

    private val mPaint by lazy { createPaint(this@RoundRectView) }
    /**
     * The path is sized from width and height, rebuilt when the size changes and reused by draws.
     */
    private val roundPath by lazy { createRoundPath(this@RoundRectView) }

    companion object{
        private fun createPaint(view:RoundRectView):Paint
        {
            return Paint().apply {
                isDither = true
                isAntiAlias = true
                style = Paint.Style.FILL //填充
                // The paint starts with whatever curSelectColor holds when it is first accessed.
                color = view.curSelectColor
            }
        }

        private fun createRoundPath(view:RoundRectView):Path
        {
            return Path().apply {
                // Before layout, width and height are 0, so this path is empty until onSizeChanged
                // supplies a real size.
                val rect = RectF(0f, 0f, view.width.toFloat(), view.height.toFloat())
                addRoundRect(rect, 2f.dpToPxInt().toFloat(), 2f.dpToPxInt().toFloat(), Path.Direction.CCW)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The first access here creates the lazy path. set then copies a freshly sized path into
        // that same instance, which onDraw reuses.
        roundPath.set(createRoundPath(this))
    }

    override fun onDraw(canvas: Canvas) {

        super.onDraw(canvas)
        canvas.clipPath(roundPath)
        canvas.drawPath(roundPath, mPaint)
    }
}
