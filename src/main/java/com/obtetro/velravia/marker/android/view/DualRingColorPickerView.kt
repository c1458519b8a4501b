/*
 * Draws a hue ring around a shade ring around a disc filled with the chosen color, and turns drags
 * on either ring into a color. Hue and shade are the shared state. onSizeChanged lays out the
 * radii and shaders. A touch picks a ring on ACTION_DOWN, and updateFromTouch then rewrites hue or
 * shade, rebuilds the inner ring's gradient when hue moves, and reports the result to the
 * listener. setSelectedColor maps a color back to hue and shade, optionally animating the markers.
 * Both rings are sweep gradients that start at 3 o'clock and run clockwise, so a touch angle reads
 * straight off as a hue or a shade.
 */
package com.obtetro.velravia.marker.android.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.min

/**
 * 双环取色器：外环选色相，内环在该色相上从白 → 纯色 → 黑选明暗，中心圆显示当前颜色。
 */
class DualRingColorPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Receives the color after every touch that moves a marker, on down and on move alike.
     */
    private var colorChangedListener: ((Int) -> Unit)? = null

    /**
     * Hue in degrees, 0 until 360.
     */
    private var hue = 0f

    /**
     * Position on the inner ring, 0 until 1: 0 white, 0.5 the pure hue, towards 1 black.
     */
    private var shade = 0.5f

    /**
     * The color shown in the center: what setSelectedColor gave, or what the rings give after a
     * touch.
     */
    private var selectedColor = Color.RED

    /**
     * The ring the current gesture started on. It is fixed at ACTION_DOWN, so a drag that wanders
     * over the other ring keeps changing the first one.
     */
    private var touchRing = RING_NONE
    /**
     * Kept so that a new setSelectedColor, a touch or detaching can cancel a running marker
     * animation.
     */
    private var markerAnimator: ValueAnimator? = null

    private val outerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val innerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val centerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
    }
    private val markerFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    /**
     * Layout values set in onSizeChanged. They stay zero until the first layout, which onDraw and
     * updateInnerShader check for.
     */
    private var centerX = 0f
    private var centerY = 0f
    private var ringWidth = 0f
    private var outerRadius = 0f
    private var innerRadius = 0f
    private var centerRadius = 0f

    fun setOnColorChangedListener(listener: (Int) -> Unit) {
        colorChangedListener = listener
    }

    /**
     * Moves both markers to the nearest place for color and shows color itself in the center.
     * The listener is not called.
     */
    fun setSelectedColor(color: Int, animate: Boolean) {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        // Grays keep the current hue so the outer marker does not jump to red.
        val targetHue = if (hsv[1] == 0f) hue else hsv[0]
        // Picks the inner-ring half by whether the color has more white mixed in ((1 - s) * v) or
        // more black (1 - v). White gives 0, the pure hue 0.5, s 0.5 v 1 gives 0.25, s 1 v 0.5
        // gives 0.75, and black gives 1.
        val targetShade = if ((1f - hsv[1]) * hsv[2] >= 1f - hsv[2]) hsv[1] / 2f else 0.5f + (1f - hsv[2]) / 2f
        selectedColor = color
        // Stops an earlier animation so two animators never write hue and shade at once.
        markerAnimator?.cancel()
        if (!animate) {
            hue = targetHue
            shade = targetShade
            updateInnerShader()
            invalidate()
            return
        }
        val startHue = hue
        val startShade = shade
        // Turns the short way round, e.g. from 350 to 10 through 0.
        var hueDelta = targetHue - startHue
        if (hueDelta > 180f) hueDelta -= 360f
        if (hueDelta < -180f) hueDelta += 360f
        markerAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = ANIM_DURATION
            addUpdateListener {
                val f = it.animatedValue as Float
                // Adding 360 before the modulo keeps the hue positive while it passes below 0. For
                // example, 350 toward 10 gives hueDelta 20, and at f 0.5 the hue is 0.
                hue = (startHue + hueDelta * f + 360f) % 360f
                shade = startShade + (targetShade - startShade) * f
                // The inner gradient depends on hue, so it is rebuilt on every frame.
                updateInnerShader()
                invalidate()
            }
            start()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = w / 2f
        centerY = h / 2f
        val radius = min(w, h) / 2f
        ringWidth = radius * RING_WIDTH_FRACTION
        // Room is left outside the outer ring for the marker's stroke.
        outerRadius = radius - ringWidth / 2f - ringWidth * 0.15f
        // A 200 px square gives ringWidth 13, outerRadius 91.55, innerRadius 73.35 and
        // centerRadius 59.05.
        innerRadius = outerRadius - ringWidth * 1.4f
        centerRadius = innerRadius - ringWidth * 1.1f
        outerPaint.strokeWidth = ringWidth
        innerPaint.strokeWidth = ringWidth
        markerPaint.strokeWidth = ringWidth * 0.15f
        // Thirteen stops every 30 degrees, with the last one back at hue 0, so the gradient closes
        // on red without a seam.
        val hues = IntArray(13) { Color.HSVToColor(floatArrayOf((it * 30f) % 360f, 1f, 1f)) }
        outerPaint.shader = SweepGradient(centerX, centerY, hues, null)
        updateInnerShader()
    }

    private fun updateInnerShader() {
        // Before the first layout the center is unknown; onSizeChanged calls this again once it is
        // set.
        if (width == 0 || height == 0) return
        val pure = Color.HSVToColor(floatArrayOf(hue, 1f, 1f))
        // White sits at 0 degrees, the pure hue at 180 and black just before 360, matching
        // shadeColor and the marker angle shade * 360.
        innerPaint.shader = SweepGradient(
            centerX, centerY,
            intArrayOf(Color.WHITE, pure, Color.BLACK),
            floatArrayOf(0f, 0.5f, 1f)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is laid out yet, so nothing is drawn.
        if (outerRadius <= 0f) return
        canvas.drawCircle(centerX, centerY, outerRadius, outerPaint)
        canvas.drawCircle(centerX, centerY, innerRadius, innerPaint)
        // After setSelectedColor the center shows the given color itself. For a gray, this can
        // differ from what the markers point at, since a gray keeps the old hue.
        centerPaint.color = selectedColor
        if (centerRadius > 0f) {
            canvas.drawCircle(centerX, centerY, centerRadius, centerPaint)
        }
        drawMarker(canvas, outerRadius, hue, Color.HSVToColor(floatArrayOf(hue, 1f, 1f)))
        drawMarker(canvas, innerRadius, shade * 360f, shadeColor(hue, shade))
    }

    private fun drawMarker(canvas: Canvas, radius: Float, degrees: Float, color: Int) {
        val rad = Math.toRadians(degrees.toDouble())
        val x = centerX + (radius * Math.cos(rad)).toFloat()
        val y = centerY + (radius * Math.sin(rad)).toFloat()
        markerFillPaint.color = color
        canvas.drawCircle(x, y, ringWidth * 0.6f, markerFillPaint)
        canvas.drawCircle(x, y, ringWidth * 0.6f, markerPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val dx = event.x - centerX
        val dy = event.y - centerY
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val distance = hypot(dx, dy)
                // Each ring takes touches within its width plus some slack either side.
                touchRing = when {
                    // With the radii above, the outer band runs from 82.45 to 104.55 and the inner
                    // band from 64.25 up to 82.45. The bands meet without overlapping, and the
                    // outer test runs first.
                    distance > outerRadius - ringWidth * 0.7f && distance < outerRadius + ringWidth -> RING_OUTER
                    distance > innerRadius - ringWidth * 0.7f && distance <= outerRadius - ringWidth * 0.7f -> RING_INNER
                    else -> RING_NONE
                }
                // Returning false declines the gesture, so its later events go elsewhere.
                if (touchRing == RING_NONE) return false
                markerAnimator?.cancel()
                // Keeps scrolling parents from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                updateFromTouch(dx, dy)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (touchRing == RING_NONE) return false
                updateFromTouch(dx, dy)
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The up is reported as handled only for gestures this view started.
                val handled = touchRing != RING_NONE
                touchRing = RING_NONE
                parent?.requestDisallowInterceptTouchEvent(false)
                return handled
            }
        }
        // Other actions, such as extra pointers, get the default handling.
        return super.onTouchEvent(event)
    }

    private fun updateFromTouch(dx: Float, dy: Float) {
        // 0 degrees points right and the angle grows clockwise, matching SweepGradient.
        val degrees = ((Math.toDegrees(atan2(dy.toDouble(), dx.toDouble())) + 360.0) % 360.0).toFloat()
        if (touchRing == RING_OUTER) {
            hue = degrees
            updateInnerShader()
        } else {
            shade = degrees / 360f
        }
        // Rebuilt from the rings, so after a touch the center matches the markers.
        selectedColor = shadeColor(hue, shade)
        invalidate()
        colorChangedListener?.invoke(selectedColor)
    }

    /**
     * 0 gives white, 0.5 the pure hue and 1 black, e.g. hue 0 at 0.25 gives a half-saturated red.
     */
    private fun shadeColor(hue: Float, shade: Float): Int {
        return if (shade <= 0.5f) {
            Color.HSVToColor(floatArrayOf(hue, shade * 2f, 1f))
        } else {
            // For example, shade 0.75 gives value 0.5, a half-dark pure hue.
            Color.HSVToColor(floatArrayOf(hue, 1f, 1f - (shade - 0.5f) * 2f))
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the animator so it no longer updates a detached view.
        markerAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val RING_NONE = 0
        private const val RING_OUTER = 1
        private const val RING_INNER = 2
        private const val RING_WIDTH_FRACTION = 0.13f
        private const val ANIM_DURATION = 200L
    }
}
