/*
 * Draws a saturation/value square for the current hue, with a white ring as the thumb, and reports
 * the HSV color at the thumb's position to a listener. Setting hueNumber redraws the square and
 * reports again. Layout stores the view's size in bounds and puts the thumb at the right edge.
 * Touches move the thumb, kept inside the view, then redraw and report. onDraw rebuilds the
 * background shader each frame by multiplying a horizontal white-to-hue gradient with a vertical
 * white-to-black gradient.
 */
package com.obtetro.velravia.marker.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.base.module.tools.model_base.tools.DebugLog
import com.base.module.tools.model_base.tools.dpToPxInt
import com.obtetro.velravia.marker.android.appInterface.IColorValueListener

import kotlin.jvm.JvmOverloads

class SaturationColorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Hue in degrees, passed to Color.HSVToColor; setting it redraws and reports the color at the
     * current thumb position.
     */
    var hueNumber = 0
        set(value) {
            field = value
            invalidate()
            notifyColorChanged()
        }

    /**
     * Thumb centre in view pixels; notifyColorChanged maps x to saturation and y to value.
     */
    private var thumbX = 0f
    private var thumbY = 0f

    var iColorValueListener: IColorValueListener? = null

    /**
     * Ring radius of the thumb: 9dp converted to pixels.
     */
    private val radius = dpToPxInt(9f)

    private val bgPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
        }
    }

    private val whitePaint by lazy {
        Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeWidth = dpToPxInt(1f).toFloat()
            color = Color.WHITE
        }
    }

    /**
     * Drawing area in view-local coordinates, set in onLayout; it stays empty until the first
     * layout, so drawBackground draws nothing before then.
     */
    private val bounds = Rect()

    private fun createVerticalGradient(): LinearGradient {
        return LinearGradient(
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            bounds.left.toFloat(),
            bounds.bottom.toFloat(),
            intArrayOf(Color.WHITE, Color.BLACK),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )
    }

    /**
     * Runs from white (saturation 0) to the fully saturated hue at full value; for example, hue
     * 120 runs from white to pure green.
     */
    private fun createHueGradient(): LinearGradient {
        val colors = intArrayOf(
            Color.HSVToColor(floatArrayOf(hueNumber.toFloat(), 0f, 1f)),
            Color.HSVToColor(floatArrayOf(hueNumber.toFloat(), 1f, 1f))
        )
        return LinearGradient(
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            bounds.right.toFloat(),
            bounds.top.toFloat(),
            colors,
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )
    }

    private fun drawThumb(canvas: Canvas) {
        canvas.drawCircle(thumbX, thumbY, radius.toFloat(), whitePaint)
    }

    private fun drawBackground(canvas: Canvas) {
        if (bounds.isEmpty) return

        val baseShader = createHueGradient()
        val topShader = createVerticalGradient()
        // MULTIPLY darkens the hue ramp by the vertical ramp, so the top row keeps the hue
        // gradient and the bottom row turns black.
        val composeShader = ComposeShader(baseShader, topShader, PorterDuff.Mode.MULTIPLY)
        bgPaint.shader = composeShader
        canvas.drawRect(bounds, bgPaint)
    }

    // Saturation grows to the right, value falls towards the bottom.
    private fun notifyColorChanged() {
        // Avoids dividing by zero before the view has a size; a hue set before layout therefore
        // reports nothing.
        if (width == 0 || height == 0) return
        // Example: on a 300x200 view, a thumb at (150, 50) gives saturation 0.5 and value 0.75.
        val saturation = thumbX / width
        val value = 1 - thumbY / height
        val color = Color.HSVToColor(floatArrayOf(hueNumber.toFloat(), saturation, value))
        iColorValueListener?.onColorChanged(hueNumber, color)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBackground(canvas)
        drawThumb(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Origin 0,0 because onDraw works in local coordinates; padding is not subtracted.
        bounds.set(0, 0, right - left, bottom - top)
        DebugLog.logError(
            "Pixel",
            "left = $left  top = $top  right = $right  bottom = $bottom  paddingLeft = ${this.paddingStart}  paddingRight = ${this.paddingEnd}"
        )
        // Starts the thumb at the right edge with thumbY still 0, which is full saturation at full
        // value; the listener is not called here.
        thumbX = right - left.toFloat()
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            // Clamping to 0..width keeps saturation within 0..1; the y clamp below does the same
            // for value.
            thumbX = when {
                event.x < 0f -> {
                    0f
                }

                event.x > width -> {
                    width.toFloat()
                }

                else -> {
                    event.x
                }
            }
            thumbY = when {
                event.y < 0f -> {
                    0f
                }

                event.y > height -> {
                    height.toFloat()

                }

                else -> {
                    event.y
                }
            }
            invalidate()
            notifyColorChanged()
            // Returning true consumes the gesture, so later move events keep reaching this view.
            return true
        }
        return super.onTouchEvent(null)
    }
}
