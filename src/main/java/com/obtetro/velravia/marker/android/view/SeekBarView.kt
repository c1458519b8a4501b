/*
 * A horizontal seek bar that maps the thumb's x position inside the padded content area to an
 * integer progress from -100 to 100. It draws a track, a dot at the view's middle, a fill line
 * from the middle to the thumb, and a bitmap thumb. A down or move event within touchSlop of the
 * thumb starts a drag. While dragging, each event clamps x, recomputes progress and calls
 * onSeekBarProgressChanged. On release it calls onSeekBarProgressFinished and performClick.
 * onSizeChanged places the thumb again from the stored progress, so a resize keeps the value.
 * dispatchTouchEvent stops the parent from taking over the gesture.
 */
package com.obtetro.velravia.marker.android.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.base.module.tools.model_base.tools.DebugLog
import com.base.module.tools.model_base.tools.dpToPx
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.ISeekBarEventListener

import kotlin.jvm.JvmOverloads
import kotlin.math.abs

/**
 * SeekBar.
 * The progress range of this progressbar is from -100 to 100,
 * with 0 being the default position.
 */
class SeekBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {

        const val MIN_PROGRESS = -100

        const val MAX_PROGRESS = 100

        /**
         * Equals 200, the span used to scale between pixel offsets and progress.
         */
        const val PROGRESS_RANGE = MAX_PROGRESS - MIN_PROGRESS

    }

    /**
     * Thumb centre x in view pixels; once set through clampX it lies between paddingStart and
     * width - paddingEnd.
     */
    private var thumbX: Float = 0f

    /**
     * Last reported progress, kept so onSizeChanged can place the thumb again; it starts at 0, so
     * the first layout centres the thumb in the content area.
     */
    private var progress: Float = 0f

    var iListener: ISeekBarEventListener? = null

    /**
     * The bitmap is decoded from resources on first use, which is the first onDraw.
     */
    private val bitmap: Bitmap by lazy(LazyThreadSafetyMode.NONE) { BitmapFactory.decodeResource(resources, R.mipmap.thumb) }

    private val bgLinePaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = 9f
            strokeCap = Paint.Cap.ROUND
            color = resources.getColor(R.color.divider_color_black1a, null)
        }
    }

    private val centerCirclePaint by lazy {
        Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = 7f
            color = resources.getColor(R.color.seek_bar_circle_color, null)
        }
    }

    private val processPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = 9f
            color = resources.getColor(R.color.seek_bar_circle_color, null)
        }
    }

    private val thumbPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL_AND_STROKE
        }
    }

    private var centerY: Int = 0

    /**
     * Set once a down or move lands near the thumb, and kept until up or cancel so the finger can
     * then move anywhere.
     */
    private var dragging = false

    /**
     * Horizontal distance (20dp in pixels) within which a touch grabs the thumb; vertical distance
     * is not checked.
     */
    private val touchSlop: Float = dpToPx(20f).toFloat()

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Called on every dispatched event, so a scrolling parent cannot intercept the drag.
        parent?.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(event)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                if (!dragging) {
                    // A touch farther away starts nothing, but a later move that slides onto the
                    // thumb can still start the drag.
                    dragging = abs(event.x - thumbX) <= touchSlop
                }
                if (dragging) {
                    val clampedX = clampX(event.x)
                    // True when the clamped x equals the current thumb x; the redraw and the
                    // move-time listener call below run only when the position differs.
                    val changed = clampedX == thumbX
                    if (!changed) {
                        thumbX = clampedX
                        invalidate()
                    }
                    val finalProgress = positionToProgress(clampedX)
                    progress = finalProgress.toFloat()
                    // Fires on the press and on each move that shifts the thumb. The release
                    // reports through onSeekBarProgressFinished instead.
                    if (event.action == MotionEvent.ACTION_DOWN || !changed) {
                        iListener?.onSeekBarProgressChanged(finalProgress)
                        DebugLog.logError("process", "process = $finalProgress")
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    val finalX = clampX(event.x)
                    if (finalX != thumbX) {
                        thumbX = finalX
                        invalidate()
                    }
                    val finalProgress = positionToProgress(finalX)
                    progress = finalProgress.toFloat()
                    iListener?.onSeekBarProgressFinished(finalProgress)
                    performClick()
                }
                // Reset on every release, whether or not a drag happened.
                dragging = false
            }

            MotionEvent.ACTION_CANCEL -> {
                dragging = false
            }
        }

        DebugLog.logError(
            "xxx",
            "x = ${event.x} , width = $width, paddingStart = $paddingStart, paddingEnd = $paddingEnd"
        )

        // Returns true for every action, even when the touch missed the thumb, so the view keeps
        // receiving the rest of the gesture.
        return true
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    private fun positionToProgress(position: Float): Int {
        // The lower bound of 1 avoids a division by zero when the padding uses up the whole width.
        val contentWidth = (width - paddingStart - paddingEnd).coerceAtLeast(1)
        val normalized = ((position - paddingStart) / contentWidth).coerceIn(0f, 1f)
        // Example: width 240 with 20px padding on each side gives content 200; x = 170 gives
        // normalized 0.75 and progress -100 + 150 = 50. toInt truncates toward zero, so -99.5
        // becomes -99.
        return (MIN_PROGRESS + normalized * PROGRESS_RANGE)
            .toInt()
            .coerceIn(MIN_PROGRESS, MAX_PROGRESS)
    }

    private fun clampX(position: Float): Float {
        val start = paddingStart.toFloat()
        val end = (width - paddingEnd).toFloat()
        // When the padding leaves no room, the thumb is pinned at the start.
        if (end <= start) return start
        return position.coerceIn(start, end)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawLine(
            0f + paddingStart,
            centerY.toFloat(),
            width.toFloat() - paddingEnd,
            centerY.toFloat(),
            bgLinePaint
        )
        // Marks the view's horizontal middle, which matches progress 0 only when paddingStart
        // equals paddingEnd.
        canvas.drawCircle(width / 2f, centerY.toFloat(), 7f, centerCirclePaint)
        canvas.drawLine(
            width / 2f,
            centerY.toFloat(),
            thumbX,
            centerY.toFloat(),
            processPaint
        )
        canvas.drawBitmap(
            bitmap,
            thumbX - bitmap.width / 2,
            centerY - (bitmap.height / 2f),
            thumbPaint
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.centerY = h / 2
        val contentWidth = (w - paddingStart - paddingEnd).coerceAtLeast(1)
        val clampedProgress = progress.coerceIn(MIN_PROGRESS.toFloat(), MAX_PROGRESS.toFloat())
        val delta = clampedProgress - MIN_PROGRESS
        // Inverse of positionToProgress: progress 50, paddingStart 20 and content width 200 give
        // 20 + 150 / 200 * 200 = 170.
        thumbX = paddingStart + (delta / PROGRESS_RANGE) * contentWidth
        invalidate()
    }
}
