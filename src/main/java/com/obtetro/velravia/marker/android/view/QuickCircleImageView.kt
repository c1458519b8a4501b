/*
 * Draws a round color swatch with a number at its center. When selected, it adds a
 * half-transparent halo and a progress arc that starts at the top and sweeps clockwise in
 * proportion to the painted count over the total. initCircleData sets the colors, progress and
 * number and can start a one-shot pulse. animateOut floats the view up while fading it, then runs
 * a callback. Both animators are inner classes that change this view's scale, translation and
 * alpha directly and clear their own field when they end.
 */
package com.obtetro.velravia.marker.android.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.base.module.tools.model_base.tools.Logger
import com.base.module.tools.model_base.tools.dpToPxInt
import com.base.module.tools.model_base.tools.spToPx

class QuickCircleImageView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        private fun createCirclePaint(): Paint =
            Paint().apply {
                isAntiAlias = true
                isDither = true
                style = Paint.Style.FILL
            }

        private fun createBgCirclePaint(): Paint =
            Paint().apply {
                isAntiAlias = true
                isDither = true
                style = Paint.Style.FILL
            }

        private fun createArcPaint(): Paint =
            Paint().apply {
                isAntiAlias = true
                isDither = true
                style = Paint.Style.STROKE
                strokeWidth = dpToPxInt(3f).toFloat()
            }

        private fun createLineCirclePaint(): Paint =
            Paint().apply {
                isAntiAlias = true
                isDither = true
                style = Paint.Style.STROKE
                color = Color.GRAY
                strokeWidth = dpToPxInt(1f).toFloat()
            }

        private fun createTextPaint(): TextPaint =
            TextPaint().apply {
                color = Color.BLACK
                setShadowLayer(20f, 0f, 0f, Color.WHITE)
                isDither = true
                isAntiAlias = true
                textAlign = Paint.Align.CENTER
                textSize = spToPx(20f)
            }

    }

    private val mCirclePaint by lazy { createCirclePaint() }
    private val mBgCirclePaint by lazy { createBgCirclePaint() }
    private val mArcPaint by lazy { createArcPaint() }
    private val mLineCirclePaint by lazy { createLineCirclePaint() }
    private val textPaint by lazy { createTextPaint() }

    /**
     * Copied from onSizeChanged; all drawing is centered on these values.
     */
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    private var arcRect: RectF? = null
    private var isSelected: Boolean = false
    private var progress: Float = 0F
    private var number = 0
    /**
     * Held so that a later call can cancel the previous animator.
     */
    private var scaleAnimator: PulseAnimator? = null
    private var fadeAnimator: FadeOutAnimator? = null

    /**
     * The swatch radius is 23dp, and the halo adds 4dp; the arc rectangle is inset 2dp from the
     * view edges.
     */
    private val circleRadius = dpToPxInt(23f).toFloat()
    private val strokeInset = dpToPxInt(2f).toFloat()

    /**
     * Progress is painted over total as a float: 3 of 12 gives 0.25, a quarter-circle arc. A pulse
     * starts only when the swatch is selected and showAnimator is true; otherwise any running
     * pulse is cancelled, which resets the scale through onAnimationEnd.
     */
    fun initCircleData(
        curColor: Int, isSelect: Boolean, totalNumber: Int,
        alreadyPaintNumber: Int, number: Int, showAnimator: Boolean = false
    ) {
        // The debug message is only built when debug logging is on.
        if (Logger.isDebug()) {
            Log.d("QuickCircleImageView", """
                QuickCircleImageView initCircleData curColor = $curColor  isSelect = $isSelect 
                totalNumber = $totalNumber  alreadyPaintNumber = $alreadyPaintNumber  number = $number
                showAnimator = $showAnimator
            """.trimIndent())
        }
        mCirclePaint.color = curColor
        mBgCirclePaint.color = curColor
        // Alpha is set after the color because setting a color replaces its alpha; 127 makes the
        // halo about half opaque.
        mBgCirclePaint.alpha = 127
        isSelected = isSelect
        progress = (alreadyPaintNumber).toFloat() / totalNumber
        mArcPaint.color = computeArcColor(curColor)
        this.number = number
        invalidate()
        if (isSelect && showAnimator) {
            // Cancelling a running pulse fires its onAnimationEnd, which resets the scale and
            // nulls scaleAnimator before the new pulse is stored.
            scaleAnimator?.cancel()
            scaleAnimator = null
            val animator = PulseAnimator()
            scaleAnimator = animator
            animator.start()
        } else {
            scaleAnimator?.cancel()
        }
    }

    /**
     * Keeps hue and saturation and moves brightness: value rises by 0.6 unless that passes 1, else
     * it falls by 0.2. So 0.3 becomes 0.9 and 0.5 becomes 0.3.
     */
    fun computeArcColor(color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        val h = hsv[0]
        val s = hsv[1]
        val v = hsv[2]
        val newV = if (v + 0.6 > 1.0) v - 0.2f else v + 0.6f
        return Color.HSVToColor(floatArrayOf(h, s, newV))
    }

    /**
     * Cancelling a fade that is still running fires its onAnimationEnd, so its callback runs
     * before the new fade starts.
     */
    fun animateOut(invoke: () -> Unit) {
        fadeAnimator?.cancel()
        fadeAnimator = null
        val animator = FadeOutAnimator(invoke)
        fadeAnimator = animator
        animator.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The arc rectangle is resized to the current view size on every draw and reused after its
        // first creation.
        if (arcRect == null) {
            arcRect = RectF(strokeInset, strokeInset, viewWidth - strokeInset, viewHeight - strokeInset)
        } else {
            arcRect?.set(strokeInset, strokeInset, viewWidth - strokeInset, viewHeight - strokeInset)
        }

        if (isSelected) {
            canvas.drawCircle(
                viewWidth / 2f, viewHeight / 2f,
                circleRadius + dpToPxInt(4f), mBgCirclePaint
            )
            arcRect?.let {
                canvas.drawArc(
                    it,
                    -90f, 360 * progress, false, mArcPaint
                )
            }
        }
        // The gray outline is drawn before the fill at the same radius, so the fill covers the
        // inner half of the 1dp stroke.
        canvas.drawCircle(
            viewWidth / 2f, viewHeight / 2f,
            circleRadius, mLineCirclePaint
        )
        canvas.drawCircle(
            viewWidth / 2f, viewHeight / 2f,
            circleRadius, mCirclePaint
        )
        val fontMetrics = textPaint.fontMetricsInt
        // Centers the text vertically with integer font metrics: top -50, bottom 13 and height 100
        // give 50 + 63 / 2 - 13 = 68.
        val baseline = (viewHeight / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom)
        canvas.drawText(number.toString(), viewWidth / 2f, baseline.toFloat(), textPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        if (w > 0 && h > 0) {
            viewWidth = w
            viewHeight = h
            invalidate()
        }
    }

    /**
     * Scales the view from 1 to 1.2 and back over 500ms; when it ends it restores scale 1 and
     * clears scaleAnimator.
     */
    inner class PulseAnimator :
        ValueAnimator(),
        ValueAnimator.AnimatorUpdateListener,
        Animator.AnimatorListener {

        init {
            setFloatValues(1f, 1.2f, 1f)
            duration = 500
            interpolator = AccelerateInterpolator()
            addUpdateListener(this)
            addListener(this)
        }

        override fun onAnimationUpdate(animation: ValueAnimator) {
            val value = (animation.animatedValue as Float)
            scaleX = value
            scaleY = value
        }

        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            scaleX = 1f
            scaleY = 1f
            scaleAnimator = null
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    /**
     * Animates 0 to 100 over 600ms, moving the view up that many pixels and fading it: at 50 the
     * view is 50px higher at alpha 0.5. When it ends, including after a cancel while running, it
     * invokes the callback and clears fadeAnimator.
     */
    inner class FadeOutAnimator(private val callback: () -> Unit) :
        ValueAnimator(),
        ValueAnimator.AnimatorUpdateListener,
        Animator.AnimatorListener {

        init {
            setFloatValues(0f, 100f)
            duration = 600
            interpolator = DecelerateInterpolator()
            addUpdateListener(this)
            addListener(this)
        }

        override fun onAnimationUpdate(animation: ValueAnimator) {
            val value = animation.animatedValue as Float
            translationY = -value
            alpha = (100f - value) / 100f
        }

        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            callback?.invoke()
            fadeAnimator = null
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }
}
