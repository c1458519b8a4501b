/*
 * Draws a spinner of eight spokes around the view's center and rotates the whole set while an
 * animator runs. onSizeChanged sets the center and spoke length, start() drives rotationAngle from
 * 0 to 360 every 800 ms and invalidates on each frame, and onDraw reads that angle. stop() cancels
 * the animator and leaves the last angle in place.
 */
package com.obtetro.velravia.marker.android.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.graphics.withRotation
import com.base.module.tools.model_base.tools.dpToPx

class ActivityIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        strokeWidth = dpToPx(2f)
        strokeCap = Paint.Cap.ROUND
    }

    private var animator: ValueAnimator? = null
    private var rotationAngle = 0f

    private var centerX = 0f
    private var centerY = 0f
    private var lineLength = 0f

    fun start() {
        // Without this check, a second start() would create a second animator and both would write
        // rotationAngle.
        if (animator?.isRunning == true) return
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                rotationAngle = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stop() {
        animator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.withRotation(rotationAngle, centerX, centerY) {
            for (i in 0 until 8) {
                // Opacity rises with the spoke index: i = 0 gives 31 and i = 7 gives 255, which
                // produces the fading tail.
                val alphaValue = ((i + 1) * 255f / 8).toInt()
                paint.alpha = alphaValue
                canvas.withRotation(45f * i, centerX, centerY) {
                    // The line runs from y = lineLength up to the top edge, so a 100 px square
                    // view draws spokes from y = 25 to y = 0, on the outer band around the center.
                    drawLine(centerX, lineLength, centerX, 0f, paint)
                }
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) {
            centerX = w / 2f
            centerY = h / 2f
            // The length comes from the width only, and onDraw uses it as a y coordinate measured
            // from the top edge.
            lineLength = w / 4f
            invalidate()
        }
    }
}
