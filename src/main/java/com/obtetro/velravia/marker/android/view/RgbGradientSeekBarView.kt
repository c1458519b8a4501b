/*
 * A horizontal slider whose bar is filled with a linear gradient between two colors. The round
 * thumb is filled with the color interpolated at the current progress, unless an override color is
 * set. onSizeChanged computes the usable span, the bar rectangle and the gradient, and onDraw
 * reuses all three. Touch input is mapped from x to progress, and every progress change passes
 * through setProgressInternal, which clamps the value, recolors the thumb and notifies the
 * listener only for user-driven changes.
 */
package com.obtetro.velravia.marker.android.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.base.module.tools.model_base.tools.dpToPx
import kotlin.math.roundToInt

/**
 * RGB 渐变色值控件（自绘渐变轨道）
 */
class RgbGradientSeekBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        private const val defaultMaxProgress = 255
        private const val defaultThumbColor = Color.WHITE
        private const val shadowColor = 0x55000000
        private const val trackColor = 0x26000000
    }

    var maxProgress: Int = defaultMaxProgress
        set(value) {
            // Keeping the maximum at 1 or more means the divisions in updateThumbColor and onDraw
            // never divide by zero.
            val newValue = value.coerceAtLeast(1)
            if (newValue == field) return
            field = newValue
            // Re-clamps the existing progress to the new range without a callback. For example,
            // progress 200 becomes 100 when the maximum is set to 100.
            setProgressInternal(progress, false, false)
            updateThumbColor()
            invalidate()
        }
    /**
     * When null, the thumb takes its color from the gradient position.
     */
    private var thumbColorOverride: Int? = null
    private var onProgressChangedListener: ((progress: Int, fromUser: Boolean) -> Unit)? = null
    var progress = 0
        private set

    fun setOnProgressChangedListener(listener: ((progress: Int, fromUser: Boolean) -> Unit)?) {
        onProgressChangedListener = listener
    }
    private val barHeight = 20f.dpToPx()
    private val barRadius = 20f.dpToPx()
    private val trackStrokeWidth = 1f.dpToPx()
    private val thumbRadius = 13f.dpToPx()
    private val thumbStrokeWidth = 2f.dpToPx()
    private val shadowRadius = 2f.dpToPx()
    private val shadowDy = 1f.dpToPx()

    private val barRect = RectF()
    private var gradientStartX = 0f
    private var gradientEndX = 0f

    private var startColor = Color.BLACK
    private var endColor = Color.WHITE
    private var gradient: LinearGradient? = null

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        isDither = true
    }
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = trackStrokeWidth
        color = trackColor
        isDither = true
    }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.BLACK
        isDither = true
    }
    private val thumbStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = thumbStrokeWidth
        color = defaultThumbColor
        setShadowLayer(shadowRadius, 0f, shadowDy, shadowColor)
        isDither = true
    }

    private var isTracking = false

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // The minimum height fits the thumb diameter, the shadow blur on both sides, the shadow's
        // downward offset and the vertical padding.
        val minHeightInt =
            (thumbRadius * 2 + shadowRadius * 2 + shadowDy + paddingTop + paddingBottom).roundToInt()
        minimumHeight = minHeightInt
        updateThumbColor()
    }

    fun setColors(start: Int, end: Int) {
        if (startColor == start && endColor == end) return
        startColor = start
        endColor = end
        // Before the first size change the span is empty, so the gradient stays null until
        // onSizeChanged rebuilds it.
        updateGradient()
        updateThumbColor()
        invalidate()
    }

    fun setProgress(value: Int) {
        // Programmatic changes pass fromUser = false, so they never reach the listener.
        setProgressInternal(value, false, false)
    }

    fun setThumbColor(color: Int?) {
        if (thumbColorOverride == color) return
        thumbColorOverride = color
        updateThumbColor()
        invalidate()
    }

    private fun setProgressInternal(value: Int, fromUser: Boolean, forceCallback: Boolean) {
        val clamped = value.coerceIn(0, maxProgress)
        val changed = clamped != progress
        if (changed) {
            progress = clamped
            updateThumbColor()
            invalidate()
        }
        // forceCallback lets touch-down and touch-up report even when the value did not change,
        // for example a tap on the thumb's current position.
        if (fromUser && (changed || forceCallback)) {
            onProgressChangedListener?.invoke(progress, fromUser)
        }
    }

    private fun setProgressFromX(x: Float, fromUser: Boolean, forceCallback: Boolean) {
        // A zero-width span leaves no position to map, so progress falls to 0.
        if (gradientEndX <= gradientStartX) {
            setProgressInternal(0, fromUser, forceCallback)
            return
        }
        // With a span from 40 to 240 and x = 140, ratio = 0.5. At a maximum of 255 that gives
        // 127.5, which rounds to 128.
        val ratio = ((x - gradientStartX) / (gradientEndX - gradientStartX)).coerceIn(0f, 1f)
        val newProgress =
            (ratio * maxProgress).roundToInt()
        setProgressInternal(newProgress, fromUser, forceCallback)
    }

    private fun updateThumbColor() {
        val override = thumbColorOverride
        if (override != null) {
            thumbPaint.color = override
            return
        }
        // Interpolates each channel linearly and builds an opaque color, so the alpha of the end
        // colors is ignored. From black to white at progress 51 of 255, the ratio is 0.2 and each
        // channel becomes 51.
        val ratio = progress.toFloat() / maxProgress.toFloat()
        val r = (Color.red(startColor) * (1 - ratio) + Color.red(endColor) * ratio).roundToInt()
        val g = (Color.green(startColor) * (1 - ratio) + Color.green(endColor) * ratio).roundToInt()
        val b = (Color.blue(startColor) * (1 - ratio) + Color.blue(endColor) * ratio).roundToInt()
        thumbPaint.color = Color.rgb(r, g, b)
    }

    private fun updateGradient() {
        // A null gradient leaves fillPaint with no shader, so the bar is filled with the paint's
        // own color.
        if (gradientEndX <= gradientStartX) {
            gradient = null
            return
        }
        gradient = LinearGradient(
            gradientStartX,
            0f,
            gradientEndX,
            0f,
            intArrayOf(startColor, endColor),
            null,
            Shader.TileMode.CLAMP
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        fillPaint.shader = gradient
        canvas.drawRoundRect(barRect, barRadius, barRadius, fillPaint)
        // The outline is drawn after the fill so it stays visible on top of the gradient.
        canvas.drawRoundRect(barRect, barRadius, barRadius, trackPaint)

        val ratio = progress.toFloat() / maxProgress.toFloat()
        // The thumb travels along the same span as the gradient, so its interpolated color matches
        // the bar beneath it.
        val thumbX = gradientStartX + (gradientEndX - gradientStartX) * ratio
        val thumbY = barRect.centerY()
        canvas.drawCircle(thumbX, thumbY, thumbRadius, thumbPaint)
        canvas.drawCircle(thumbX, thumbY, thumbRadius, thumbStrokePaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The inset keeps the thumb circle and its shadow inside the view at both ends of the
        // span.
        val inset = thumbRadius + shadowRadius + trackStrokeWidth / 2f
        gradientStartX = paddingStart + inset
        gradientEndX = w - paddingEnd - inset
        // On views narrower than twice the inset, this clamp keeps the span from going negative.
        if (gradientEndX < gradientStartX) gradientEndX = gradientStartX
        val centerY = (paddingTop + (h - paddingBottom)) / 2f
        val halfHeight = barHeight / 2f
        barRect.set(
            gradientStartX,
            centerY - halfHeight,
            gradientEndX,
            centerY + halfHeight
        )
        // The gradient's coordinates depend on the span, so it is rebuilt after every size change.
        updateGradient()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled view consumes no touches.
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Stops ancestors from taking over the gesture while the user drags.
                parent?.requestDisallowInterceptTouchEvent(true)
                isTracking = true
                setProgressFromX(event.x, fromUser = true, forceCallback = true)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (isTracking) {
                    setProgressFromX(event.x, fromUser = true, forceCallback = false)
                    return true
                }
                // A move without a preceding down on this view is not handled here.
                return false
            }
            MotionEvent.ACTION_UP -> {
                if (isTracking) {
                    setProgressFromX(event.x, fromUser = true, forceCallback = true)
                    isTracking = false
                    // Reports the gesture as a click once it ends.
                    performClick()
                    return true
                }
                return false
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancel ends tracking and keeps the last progress, with no callback.
                isTracking = false
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }
}
