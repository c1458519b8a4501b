/*
 * Draws a short animated highlight for one pixel of a PaintedPixelView: the pixel's own square
 * with a shrinking border, plus two waves of small squares that fly out from its centre, grow and
 * fade. attachAnimators stores the view and starts seven ValueAnimators at once. Their update
 * listeners only write fields such as borderWidth, offsets, sizes and paint alphas. drawHighlight
 * is given the cell size and reads those fields on each call. Only the two size animators call
 * refreshListener.onAnimRefresh to ask for a redraw, and animationDone turns true when the delayed
 * second wave ends, 600 ms after start.
 */
package app.pririria

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.animation.DecelerateInterpolator
import com.obtetro.velravia.marker.pixelpaint.appInterface.IPririRiaRefreshListener
import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.obtetro.velravia.marker.pixelpaint.view.PaintedPixelView

/**
 * baseSize sets the ranges of the shift animators (0 to 1.5 × baseSize) and the size animators (0
 * to 0.5 × baseSize). color goes to all three drawing paints, and pixelSize is the argument handed
 * to the view's toScreenX and toScreenY. businessType picks the pixel's shape, and drawBorder set
 * to true skips both particle waves.
 */
class PixelHighlight(
    private val baseSize: Float,
    color: Int,
    private val pixelSize: Int,
    private val businessType: BusinessType,
    private val drawBorder: Boolean,
    private val refreshListener: IPririRiaRefreshListener
) {

    companion object {
        private const val SHORT_DURATION = 300L
        private const val LONG_DURATION = 500L
        /**
         * Uses PorterDuff.Mode.DST, which keeps the destination pixels, so a rect drawn with it
         * leaves what is already on the canvas as it is.
         */
        private fun createClearPaint(): Paint {
            return Paint().apply {
                isAntiAlias = true
                isDither = true
                style = Paint.Style.FILL
                color = 0x00000000
                xfermode = PorterDuffXfermode(PorterDuff.Mode.DST)
            }
        }
        /**
         * Black at alpha 0x33 (51 of 255), used only for the centre dot of the mixedbead shape.
         */
        private fun createShadowPaint(): Paint {
            return Paint().apply {
                isAntiAlias = true
                isDither = true
                style = Paint.Style.FILL
                color = 0x33000000
            }
        }
    }

    /**
     * Both paints are built on first use, so a highlight whose drawPixel never reaches their
     * branches never creates them.
     */
    private val clearPaint by lazy { createClearPaint() }
    private val shadowPaint by lazy { createShadowPaint() }

    /**
     * Set by attachAnimators; while it is null, drawHighlight draws nothing.
     */
    var pixelView: PaintedPixelView? = null

    private var size = 0f
    private var innerSize = 0f
    private var outerSize = 0f

    private var pixelX = 0f
    private var pixelY = 0f

    /**
     * Turns true only when DelayedSizeAnimator ends, after the second wave; it can be read from
     * outside but is set only here.
     */
    var animationDone = false
        private set

    private var borderAnimator: BorderWidthAnimator? = null
    private var shiftAnimator: ShiftAnimator? = null
    private var delayedShiftAnimator: DelayedShiftAnimator? = null
    private var sizeAnimator: SizeAnimator? = null
    private var delayedSizeAnimator: DelayedSizeAnimator? = null
    private var fillFadeAnimator: FillFadeAnimator? = null
    private var strokeFadeAnimator: StrokeFadeAnimator? = null

    private var offsetX = 0f
    private var offsetY = 0f
    private var delayedOffsetX = 0f
    private var delayedOffsetY = 0f
    private var delayedSize = 0f
    private var delayedInnerSize = 0f
    private var delayedOuterSize = 0f

    /**
     * Starts at 15, the same value BorderWidthAnimator starts from, so a draw before its first
     * update already shows the full border.
     */
    private var borderWidth = 15f

    /**
     * Each list holds three distinct directions out of 1 to 5, picked at random per instance, so
     * each wave draws three squares and the two waves can differ; for example [4, 1, 5] gives
     * up-left, up and up-right.
     */
    private val pickedTypesA = ArrayList((1..5).shuffled().take(3))
    private val pickedTypesB = ArrayList((1..5).shuffled().take(3))

    private val fillPaint = Paint()
    private val outlinePaint = Paint()
    private val pixelPaint = Paint()

    init {
        fillPaint.color = color
        outlinePaint.color = color
        pixelPaint.isAntiAlias = true
        pixelPaint.isDither = true
        pixelPaint.color = color
    }


    /**
     * Draws the highlighted pixel's square grown by borderWidth on every side. With unit 40 and
     * borderWidth 15, the velravia square spans x − 15 to x + 55, 70 wide, and it shrinks to 40 as
     * the border animates to 0. At exactly 0 the clearPaint branch runs instead. Business types
     * other than velravia and mixedbead draw nothing while the border is above 0.
     */
    private fun drawPixel(canvas: Canvas, x: Float, y: Float, unit: Float) {
        if (borderWidth == 0f) {
            canvas.drawRect(x, y, x + unit, y + unit, clearPaint)
        } else {
            when (businessType) {
                BusinessType.velravia -> {
                    canvas.drawRect(x - borderWidth, y - borderWidth, x + unit + borderWidth, y + unit + borderWidth, pixelPaint)
                }
                // Same grown bounds with a 6-pixel corner radius, plus a dot of radius unit / 6 at
                // the pixel centre, about 6.7 for unit 40.
                BusinessType.mixedbead -> {
                    canvas.drawRoundRect(x - borderWidth, y - borderWidth, x + unit + borderWidth, y + unit + borderWidth, 6f, 6f, pixelPaint)
                    canvas.drawCircle(x + unit / 2, y + unit / 2, unit / 6f, shadowPaint)
                }
                else -> {}
            }
        }
    }

    /**
     * Must run before drawHighlight can draw anything. Builds a fresh instance of each animator
     * and keeps the references so the end listeners can cancel them, then starts them together.
     * ValueAnimator needs a thread with a Looper, such as the UI thread.
     */
    fun attachAnimators(view: PaintedPixelView) {

        pixelView = view

        borderAnimator = BorderWidthAnimator()
        shiftAnimator = ShiftAnimator()
        sizeAnimator = SizeAnimator()
        fillFadeAnimator = FillFadeAnimator()

        delayedShiftAnimator = DelayedShiftAnimator()
        delayedSizeAnimator = DelayedSizeAnimator()
        strokeFadeAnimator = StrokeFadeAnimator()

        // 同时播放所有动画
        AnimatorSet().apply {
            // play(...).with(...) starts all seven at once, but the three delayed animators carry
            // a 100 ms startDelay (LONG_DURATION / 5). As a result, wave one runs from 0 to 500
            // ms, the border from 0 to 300 ms and wave two from 100 to 600 ms.
            play(borderAnimator)
                .with(shiftAnimator)
                .with(sizeAnimator)
                .with(fillFadeAnimator)
                .with(delayedShiftAnimator)
                .with(delayedSizeAnimator)
                .with(strokeFadeAnimator)
            start()
        }
    }

    /**
     * unit is the on-screen size of one pixel cell, and every square is anchored at the pixel
     * centre, pixelX + unit / 2 and pixelY + unit / 2. The screen position is recomputed from the
     * view on every call rather than cached.
     */
    fun drawHighlight(canvas: Canvas, unit: Float) {

        val view = pixelView ?: return

        view.run {
            pixelX = toScreenX(pixelSize)
            pixelY = toScreenY(pixelSize)
        }

        drawPixel(canvas, pixelX, pixelY, unit)

        // With drawBorder true, only the pixel square is drawn and both particle waves are
        // skipped.
        if (drawBorder) {
            return
        }

        // 1: up, 2: left, 3: right, 4: up-left, 5: up-right
        pickedTypesA.forEach { type ->
            when (type) {
                // Each square's top-left corner sits at the centre moved by the offset, and the
                // square extends right and down by its size. With baseSize 20 at the end, offsets
                // are 30 and size is 10, so type 1 covers centre.x to centre.x + 10 and centre.y −
                // 30 to centre.y − 20. Types 2 and 4 use outerSize (1.1×) and innerSize (0.9×) to
                // vary the squares.
                1 -> canvas.drawRect(pixelX + unit/2, pixelY + unit/2 - offsetY, pixelX + unit/2 + size, pixelY + unit/2 + size - offsetY, fillPaint)
                2 -> canvas.drawRect(pixelX + unit/2 - offsetX, pixelY + unit/2, pixelX + unit/2 + outerSize - offsetX, pixelY + unit/2 + outerSize, fillPaint)
                3 -> canvas.drawRect(pixelX + unit/2 + offsetX, pixelY + unit/2, pixelX + unit/2 + offsetX + size, pixelY + unit/2 + size, fillPaint)
                4 -> canvas.drawRect(pixelX + unit/2 - offsetX, pixelY + unit/2 - offsetY, pixelX + unit/2 + innerSize - offsetX, pixelY + unit/2 + innerSize - offsetY, fillPaint)
                5 -> canvas.drawRect(pixelX + unit/2 + offsetX, pixelY + unit/2 - offsetY, pixelX + unit/2 + offsetX + size, pixelY + unit/2 + size - offsetY, fillPaint)
            }
        }

        // The second wave uses the delayed offset and size values. It draws with outlinePaint, so
        // its alpha comes from StrokeFadeAnimator.
        pickedTypesB.forEach { type ->
            when (type) {
                1 -> canvas.drawRect(pixelX + unit/2, pixelY + unit/2 - delayedOffsetY, pixelX + unit/2 + delayedSize, pixelY + unit/2 + delayedSize - delayedOffsetY, outlinePaint)
                2 -> canvas.drawRect(pixelX + unit/2 - delayedOffsetX, pixelY + unit/2, pixelX + unit/2 + delayedInnerSize - delayedOffsetX, pixelY + unit/2 + delayedInnerSize, outlinePaint)
                3 -> canvas.drawRect(pixelX + unit/2 + delayedOffsetX, pixelY + unit/2, pixelX + unit/2 + delayedOffsetX + delayedOuterSize, pixelY + unit/2 + delayedOuterSize, outlinePaint)
                4 -> canvas.drawRect(pixelX + unit/2 - delayedOffsetX, pixelY + unit/2 - delayedOffsetY, pixelX + unit/2 + delayedSize - delayedOffsetX, pixelY + unit/2 + delayedSize - delayedOffsetY, outlinePaint)
                5 -> canvas.drawRect(pixelX + unit/2 + delayedOffsetX, pixelY + unit/2 - delayedOffsetY, pixelX + unit/2 + delayedOffsetX + delayedInnerSize, pixelY + unit/2 + delayedInnerSize - delayedOffsetY, outlinePaint)
            }
        }
    }

    /**
     * Shrinks borderWidth from 15 to 0 over 300 ms; with the decelerating curve, most of the
     * shrink happens early.
     */
    private inner class BorderWidthAnimator : ValueAnimator(), ValueAnimator.AnimatorUpdateListener {
        init {
            interpolator = DecelerateInterpolator()
            setFloatValues(15f, 0f)
            duration = SHORT_DURATION
            addUpdateListener(this)
        }
        override fun onAnimationUpdate(animation: ValueAnimator) {
            borderWidth = animation.animatedValue as Float
        }
    }

    /**
     * Grows size from 0 to baseSize × 0.5 over 500 ms and derives innerSize and outerSize from it;
     * with baseSize 20, a size of 10 gives 9 and 11.
     */
    private inner class SizeAnimator : ValueAnimator(), ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
        init {
            interpolator = DecelerateInterpolator()
            setFloatValues(0f, baseSize * 0.5f)
            duration = LONG_DURATION
            addUpdateListener(this)
            addListener(this)
        }
        override fun onAnimationUpdate(animation: ValueAnimator) {
            size = animation.animatedValue as Float
            innerSize = size * 0.9f
            outerSize = size * 1.1f
            // This animator and DelayedSizeAnimator ask for redraws. The other animators just store
            // values that are read on the next draw.
            refreshListener.onAnimRefresh()
        }
        override fun onAnimationStart(animation: Animator) {
        }
        /**
         * When wave one's size finishes at 500 ms, cancels the four first-wave animators, itself
         * included; cancel leaves the fields at their last values.
         */
        override fun onAnimationEnd(animation: Animator) {
            borderAnimator?.cancel()
            shiftAnimator?.cancel()
            sizeAnimator?.cancel()
            fillFadeAnimator?.cancel()
        }
        override fun onAnimationCancel(animation: Animator) {
        }
        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    /**
     * Fades wave one's fillPaint from fully opaque 255 to 0 over the same 500 ms as the size
     * growth.
     */
    private inner class FillFadeAnimator : ValueAnimator(), ValueAnimator.AnimatorUpdateListener {
        init {
            interpolator = DecelerateInterpolator()
            setIntValues(255, 0)
            duration = LONG_DURATION
            addUpdateListener(this)
        }
        override fun onAnimationUpdate(animation: ValueAnimator) {
            fillPaint.alpha = animation.animatedValue as Int
        }
    }

    /**
     * Moves wave one's squares from 0 to baseSize × 1.5 away from the centre. X and Y offsets
     * share the same value, so the diagonal types 4 and 5 move at 45 degrees.
     */
    private inner class ShiftAnimator : ValueAnimator(), ValueAnimator.AnimatorUpdateListener {
        init {
            interpolator = DecelerateInterpolator()
            setFloatValues(0f, baseSize * 1.5f)
            duration = LONG_DURATION
            addUpdateListener(this)
        }
        override fun onAnimationUpdate(animation: ValueAnimator) {
            var value = animation.animatedValue as Float
            offsetX = value
            offsetY = value
        }
    }

    private inner class DelayedShiftAnimator : ValueAnimator(), ValueAnimator.AnimatorUpdateListener {
        init {
            interpolator = DecelerateInterpolator()
            setFloatValues(0f, baseSize * 1.5f)
            duration = LONG_DURATION
            // Uses a 100 ms delay, the same as DelayedSizeAnimator and StrokeFadeAnimator, so the
            // three second-wave values stay in step.
            startDelay = LONG_DURATION/5
            addUpdateListener(this)
        }
        override fun onAnimationUpdate(animation: ValueAnimator) {
            var value = animation.animatedValue as Float
            delayedOffsetX = value
            delayedOffsetY = value
        }
    }

    /**
     * Second-wave copy of SizeAnimator, delayed by 100 ms. It also requests redraws, which keeps
     * frames coming from 500 to 600 ms after wave one stops asking.
     */
    private inner class DelayedSizeAnimator : ValueAnimator(), ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
        init {
            interpolator = DecelerateInterpolator()
            setFloatValues(0f, baseSize * 0.5f)
            duration = LONG_DURATION
            startDelay = LONG_DURATION/5
            addUpdateListener(this)
            addListener(this)
        }
        override fun onAnimationUpdate(animation: ValueAnimator) {
            delayedSize = animation.animatedValue as Float
            delayedInnerSize = delayedSize * 0.9f
            delayedOuterSize = delayedSize * 1.1f
            refreshListener.onAnimRefresh()
        }
        override fun onAnimationStart(animation: Animator) {
        }
        override fun onAnimationEnd(animation: Animator) {
            // Set before the refresh so the redraw this triggers already sees the highlight as
            // finished.
            animationDone = true
            refreshListener.onAnimRefresh()
            delayedShiftAnimator?.cancel()
            delayedSizeAnimator?.cancel()
            strokeFadeAnimator?.cancel()
        }
        override fun onAnimationCancel(animation: Animator) {
        }
        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    /**
     * Fades outlinePaint for wave two. That paint keeps the default fill style, so wave two's
     * squares are filled like wave one's.
     */
    private inner class StrokeFadeAnimator : ValueAnimator(), ValueAnimator.AnimatorUpdateListener {
        init {
            interpolator = DecelerateInterpolator()
            setIntValues(255, 0)
            duration = LONG_DURATION
            startDelay = LONG_DURATION/5
            addUpdateListener(this)
        }
        override fun onAnimationUpdate(animation: ValueAnimator) {
            outlinePaint.alpha = animation.animatedValue as Int
        }
    }
}
