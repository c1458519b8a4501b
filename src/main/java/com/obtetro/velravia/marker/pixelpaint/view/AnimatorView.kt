/*
 * Draws a stroked ring at a touch point that pulses while a PulseAnimator runs and then stops
 * showing. startAnimation stores the point, cancels any running pulse and starts a new one. The
 * animator's update callback writes radius and invalidates, and its end and cancel callbacks clear
 * isAnimating and the view's animator reference. onDraw picks the paint from isAnimating: the
 * visible stroke while pulsing, otherwise a paint whose DST transfer mode leaves the canvas
 * unchanged. Nothing is drawn until setPosition or startAnimation gives the point non-negative
 * coordinates.
 */
package com.obtetro.velravia.marker.pixelpaint.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import com.obtetro.velravia.marker.pixelpaint.tools.ScreenSizeHelper
import kotlinx.coroutines.Job

class AnimatorView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BasePixelView(context, attrs, defStyleAttr) {
    /**
     * Both paints are built lazily, by the companion factories, the first time a draw needs them.
     */
    private val circlePaintLazy = lazy { createCirclePaint() }
    private val circlePaint: Paint by circlePaintLazy

    private val transPaintLazy = lazy { createTransPaint() }
    private val transPaint: Paint by transPaintLazy
    private var bitmap: Bitmap? = null
    private var recycleJob: Job? = null
    private var animator: PulseAnimator? = null
    /**
     * Every animation frame overwrites this; after a pulse ends it keeps the last animated value.
     */
    private var radius = 40F
    private var isAnimating = false
    private var touchX = -1
    private var touchY = -1

    override fun refresh() {
    }

    /**
     * Cancelling first lets the animator's cancel callback clear isAnimating and invalidate before
     * the reference is dropped.
     */
    override fun recycle() {
        this.animator?.cancel()
        this.animator = null
        recycleJob?.cancel()
        recycleJob = null
        bitmap?.recycle()
        bitmap = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Negative coordinates mean no point has been set, so nothing is drawn.
        if (touchX < 0 || touchY < 0) {
            return
        }

        if (isAnimating) {
            canvas.drawCircle(touchX.toFloat(), touchY.toFloat(), radius, circlePaint)
        } else {
            canvas.drawCircle(touchX.toFloat(), touchY.toFloat(), radius, transPaint)
        }
    }

    /**
     * This does not invalidate, so the new point shows only on the next draw.
     */
    fun setPosition(x: Int, y: Int) {
        touchX = x
        touchY = y
    }

    fun startAnimation(x: Int, y: Int) {
        // 重置之前的可能存在的动画请求
        touchX = x
        touchY = y
        // Inside apply, animator names the view's field. cancel runs the old pulse's cancel
        // callback, which also nulls that field, so this has to happen before the new pulse is
        // assigned or the callback would clear the new one.
        this.animator?.apply {
            cancel()
            animator = null
        }

        this.animator = PulseAnimator()
        animator?.start()
    }

    inner class PulseAnimator : ValueAnimator(), ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            // The cast holds because the values were set with setFloatValues.
            this@AnimatorView.radius = animation.animatedValue as Float
            invalidate()
        }

        override fun onAnimationStart(animation: Animator) = Unit
        override fun onAnimationEnd(animation: Animator) {
            isAnimating = false
            invalidate()
            // 清理对象
            this@AnimatorView.animator = null
        }

        override fun onAnimationCancel(animation: Animator) {
            isAnimating = false
            invalidate()
            // 清理对象
            this@AnimatorView.animator = null
        }

        override fun onAnimationRepeat(animation: Animator) = Unit

        /**
         * This runs when the pulse is constructed, so isAnimating is already true before start.
         * The radius goes from 200 to 220 in 150 ms and then reverses; repeatCount 2 gives three
         * runs, 200→220→200→220, about 450 ms in all, ending at 220.
         */
        init {
            isAnimating = true
            setFloatValues(200F, 220F)
            duration = 150L
            repeatMode = ValueAnimator.REVERSE
            repeatCount = 2
            addUpdateListener(this)
            addListener(this)
        }
    }

    companion object {
        private fun createCirclePaint(): Paint {
            return Paint().apply {
                isDither = true
                isAntiAlias = true
                strokeWidth = ScreenSizeHelper.dpToPx(6f).toFloat()
                color = Color.parseColor("#FF2A7F")
                style = Paint.Style.STROKE
            }
        }

        /**
         * With PorterDuff DST the source is discarded and the destination kept, so a circle drawn
         * with this paint changes no pixels.
         */
        private fun createTransPaint() = Paint().apply {
            isDither = true
            isAntiAlias = true
            strokeWidth = ScreenSizeHelper.dpToPx(6f).toFloat()
            color = Color.TRANSPARENT
            style = Paint.Style.STROKE
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST)
        }
    }
}
