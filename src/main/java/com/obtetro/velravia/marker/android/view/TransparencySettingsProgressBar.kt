/*
 * A 0 to 100 slider drawn as a round-capped background line, a progress line from the start up to
 * the thumb, and an optional thumb drawable. Layout attributes supply the initial progress, the
 * two colors, the line thickness and the thumb size. onSizeChanged lays out the track and thumb. A
 * drag starts only when touch-down lands inside the thumb bounds, and it moves the thumb, updates
 * progress and notifies the listener. setProgressValue moves the thumb without notifying anyone.
 */
package com.obtetro.velravia.marker.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.base.module.tools.model_base.tools.dpToPx
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.ITransProgressListener

/**
 * 自定义进度条
 * 透明度进度条控件
 */
class TransparencySettingsProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var backgroundColor = Color.BLACK
    private var progressColor = Color.WHITE
    private var progressHeight = 6f.dpToPx()
    private var progress = 0
    private var minX = 0f //滚动条起始X
    private var thumbX = 0f //滑块中心位置
    private var maxX = 0f //滚动条终点X
    private val backgroundPaint : Paint
    private val progressPaint: Paint
    private var centerY = 0f //中心位置
    private var thumbSize : Float = 18f.dpToPx()
    private val thumbBounds = Rect()
    private var thumbDrawable: Drawable? = null
    private var thumbCenterX = 0
    private var isDragging = false // Dragging state

    // Listener
    private var progressListener : com.obtetro.velravia.marker.android.appInterface.ITransProgressListener? = null

    init {
        backgroundPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = progressHeight
        }
        progressPaint = Paint().apply {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = progressHeight
        }

        // 获取布局文件attr中配置的值
        context.obtainStyledAttributes(
            attrs,
            R.styleable.TransparencySettingsProgressBar
        ).apply {
            // This value is not clamped here. onSizeChanged treats it as a percentage when placing
            // the thumb.
            progress = getInt(R.styleable.TransparencySettingsProgressBar_progress_init, 0)
            backgroundColor = getColor(
                R.styleable.TransparencySettingsProgressBar_seekbar_bg_color, Color.BLACK
            )
            progressColor = getColor(
                R.styleable.TransparencySettingsProgressBar_seekbar_progress_color, Color.WHITE
            )
            progressHeight = getDimension(
                R.styleable.TransparencySettingsProgressBar_seekbar_progress_height, 6f.dpToPx()
            )
            thumbSize = getDimension(
                R.styleable.TransparencySettingsProgressBar_seekbar_size, 18f.dpToPx()
            )
            thumbDrawable = getDrawable(
                R.styleable.TransparencySettingsProgressBar_seekbar_btn_drawable
            )
            // Both paints were built using the default height, so their widths and colors are
            // reapplied after the attributes are read.
            backgroundPaint.strokeWidth = progressHeight
            backgroundPaint.color = backgroundColor
            progressPaint.strokeWidth = progressHeight
            progressPaint.color = progressColor
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawLine(minX, centerY, maxX, centerY, backgroundPaint)
        canvas.drawLine(minX, centerY, thumbX, centerY, progressPaint)
        thumbDrawable?.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The preferred height is the thumb size. The width comes only from the suggested minimum
        // and the parent's constraints.
        val height = thumbSize.toInt()
        setMeasuredDimension(
            resolveSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) {
            // Insetting the track by half the thumb size keeps the thumb fully inside the view at
            // both ends.
            minX = thumbSize / 2
            maxX = w - thumbSize / 2
            // With w = 300 and thumbSize = 54, minX = 27 and maxX = 273. At progress 50, thumbX =
            // 150.
            thumbX = minX + (maxX - minX) * (progress / 100f)
            centerY = h / 2f
            // Sets left, top, right and bottom, so the thumb spans the full view height centered
            // on thumbX.
            thumbBounds[(thumbX - thumbSize / 2).toInt(), 0, (thumbX + thumbSize / 2).toInt()] = h
            thumbDrawable?.bounds = thumbBounds
            invalidate()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Check if thumb is touched. If so, start dragging.
                // Otherwise, ignore the touch event.
                isDragging = thumbBounds.contains(event.x.toInt(), event.y.toInt())
            }
            MotionEvent.ACTION_MOVE -> {
                // If dragging, move thumb
                if (isDragging) {
                    moveThumbTo(event.x)
                }
            }
            MotionEvent.ACTION_UP -> {
                // If dragging, move thumb
                if (isDragging) {
                    moveThumbTo(event.x)
                }
                isDragging = false
            }
        }
        // Every event redraws and returns true, so the view keeps receiving the rest of the
        // gesture.
        invalidate()
        return true
    }

    private fun moveThumbTo(x: Float) {
        thumbX = x.coerceIn(minX, maxX)
        // The result is truncated, not rounded. With minX 27, maxX 273 and x 150, (123 / 246) ×
        // 100 = 50.
        progress = ((thumbX - minX) / (maxX - minX) * 100).toInt().coerceIn(0, 100)
        thumbCenterX = thumbBounds.centerX()
        // Shifts the bounds by the distance between the new x and the current center, which keeps
        // the thumb's width. The offset is truncated to whole pixels.
        thumbBounds.offset((thumbX - thumbCenterX).toInt(), 0)
        thumbDrawable?.setBounds(thumbBounds)
        // Fires on every drag move and on release, even when the progress value did not change.
        progressListener?.onTransProgressChanged(progress)
    }

    fun setProgressValue(value: Int) {
        progress = value.coerceIn(0, 100)
        // Before layout, minX and maxX are both 0, so thumbX stays 0 until onSizeChanged
        // recomputes it from progress.
        thumbX = minX + (maxX - minX) * (progress / 100f)
        val currentThumbX = thumbBounds.centerX()
        thumbBounds.offset((thumbX - currentThumbX).toInt(), 0)
        thumbDrawable?.bounds = thumbBounds
        invalidate()
    }

    fun settingProgressListener(listener: com.obtetro.velravia.marker.android.appInterface.ITransProgressListener) {
        progressListener = listener
    }
}
