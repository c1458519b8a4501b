/*
 * Draws a pill-shaped on/off toggle whose track colour fades from the off colour to the on colour
 * as the circular thumb moves, with an optional ON or OFF label on the side the thumb has left.
 * Colours, label size, label margin and label visibility come from style attributes once in init,
 * and onSizeChanged turns the view size into the thumb radius and its travel range. Touches either
 * toggle on a tap or drag the thumb and snap it to the nearer end on release, and both paths go
 * through setCheckedAndNotify. settingSwitchInit sets the state from code without calling the
 * listener.
 */
package com.obtetro.velravia.marker.android.view.drawing

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.base.module.tools.model_base.tools.Logger
import com.base.module.tools.model_base.tools.dpToPx
import com.base.module.tools.model_base.tools.dpToPxInt
import com.base.module.tools.model_base.tools.spToPx
import com.obtetro.velravia.marker.android.R
import kotlin.math.abs

/**
 * 自定义展示用View 侧滑按钮
 */
class CustomSwitchView @JvmOverloads constructor(
    context: Context?,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    /**
     * Called with the new state after each user toggle, and also after a drag release that lands
     * on the same state.
     */
    private var switchListener: ((Boolean) -> Unit)? = null

    /**
     * Target state, which the thumb position follows; thumbX may sit between the ends during a
     * drag or an animation.
     */
    private var checked = false
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = spToPx(12f)
    }

    private var onColor = Color.parseColor("#FF4A9227")
    private var offColor = Color.parseColor("#FF888888")
    private var thumbColor = Color.WHITE
    /**
     * Geometry fields stay 0 until onSizeChanged sees a non-zero size, so a thumb placed earlier
     * sits at 0 until then.
     */
    private var thumbRadius = 0f
    private var trackWidth = 0f
    private var trackHeight = 0f
    private var thumbX = 0f
    private var thumbTargetX = 0f
    private var downX = 0f
    private var lastX = 0f
    private var dragging = false
    private var minThumbX = 0f
    private var maxThumbX = 0f
    private var offTextWidth = 0f
    private var textMargin = 0f
    /**
     * When false, onDraw skips the ON/OFF label and only the track and thumb are drawn.
     */
    private var showText = true

    fun setOnSwitchChangedListener(l: (Boolean) -> Unit) {
        this.switchListener = l
    }

    private var interactionEnabled = true

    init {
        isClickable = true

        // 获取拓展属性  属性在Style里配置  color  textSize   marginRight如果需要
        context?.let {
            val a = it.obtainStyledAttributes(
                attributeSet, R.styleable.CustomSwitchView, 0, 0)
            onColor = a.getColor(
                R.styleable.CustomSwitchView_on_bg_color,
                Color.parseColor("#FF4A9227")
            )
            offColor = a.getColor(
                R.styleable.CustomSwitchView_off_bg_color,
                Color.parseColor("#FF888888")
            )
            thumbColor = a.getColor(R.styleable.CustomSwitchView_btn_color, Color.WHITE)
            val textSize = a.getDimension(
                R.styleable.CustomSwitchView_text_size, dpToPx(10f)
            )
            textMargin = a.getDimension(
                R.styleable.CustomSwitchView_text_margin, dpToPx(8f)
            )
            showText = a.getBoolean(R.styleable.CustomSwitchView_show_text, true)

            // 设定相关属性
            textPaint.textSize = textSize
            thumbPaint.color = thumbColor

            a.recycle()
        }

        // Measured once, so a later change to textPaint.textSize would leave the OFF label placed
        // with the old width.
        offTextWidth = textPaint.measureText("OFF")
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) {
            trackWidth = w.toFloat()
            trackHeight = h.toFloat()
            // ensureItCircleEffect
            thumbRadius = (h - dpToPxInt(6f)) / 2f
            // set  minMoveX  maxMoveX
            minThumbX = dpToPx(3f)
            // thumbX is the thumb's left edge, so the right end subtracts the 3dp gap and the full
            // diameter; for example, with w = 120 px and 3dp = 6 px, this gives 120 - 6 - 48 = 66.
            maxThumbX = trackWidth - dpToPx(3f) - thumbRadius * 2
            // set  thumbX
            thumbX = if (!checked) {
                minThumbX
            } else {
                maxThumbX
            }
            invalidate()
            if (Logger.isEnabled()) {
                // Debug message; built only while logging is enabled
                "CustomSwitchView onSizeChanged " +
                        "trackWidth = $trackWidth  trackHeight = $trackHeight  thumbRadius = $thumbRadius" +
                        "  minMoveX = $minThumbX  maxMoveX = $maxThumbX"
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Maps the thumb's left edge onto 0 at the off end and 1 at the on end, so it drives both
        // the track colour and which label is shown.
        val progress = (thumbX - minThumbX) / (maxThumbX - minThumbX)
        trackPaint.color = blendColor(offColor, onColor, progress)
        canvas.drawRoundRect(
            0f, 0f, trackWidth, trackHeight,
            trackHeight / 2f, trackHeight / 2f, trackPaint
        )
        // 绘制文本
        if (showText) {
            // Past halfway the thumb is on the right, so ON goes near the left edge; otherwise OFF
            // is right-aligned using the measured width.
            if (progress > 0.5f) {
                canvas.drawText(
                    "ON", textMargin,
                    trackHeight / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint
                )
            } else {
                canvas.drawText(
                    "OFF", trackWidth - textMargin - offTextWidth,
                    trackHeight / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint
                )
            }
        }

        canvas.drawCircle(
            thumbX + thumbRadius, this.trackHeight / 2,
            thumbRadius, thumbPaint
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!interactionEnabled) return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                lastX = event.x
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                // A move only becomes a drag once the finger is more than 3dp from the down point,
                // so small jitter during a tap still counts as a tap.
                if (abs(event.x - downX) > dpToPxInt(3f)) {
                    dragging = true
                }
                if (dragging) {
                    // 移动中手指x不断变化范围 手指落点X(不基于原点就需要减去margin) ...
                    thumbX = event.x.coerceIn(minThumbX, maxThumbX)
                    invalidate()
                }
                lastX = event.x
            }
            MotionEvent.ACTION_UP -> {
                if (!dragging) {
                    // 直接按下 取反
                    setCheckedAndNotify(!checked)
                } else {
                    // 看移动范围
                    val progress = (thumbX - minThumbX) / (maxThumbX - minThumbX)
                    // After a drag, the state follows which half the thumb was released in,
                    // whatever the previous state was.
                    setCheckedAndNotify(progress > 0.5f)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // A cancelled gesture animates the thumb back to the unchanged checked state and
                // does not notify the listener.
                animateThumb(true)
            }
        }
        return true
    }

    private fun setCheckedAndNotify(isChecked: Boolean) {
        // The state and the listener update right away, while the thumb reaches its end over the
        // 180 ms animation.
        checked = isChecked
        animateThumb(true)
        switchListener?.invoke(checked)
    }

    @Suppress("unused")
    fun setInteractionEnabled(enabled: Boolean) {
        interactionEnabled = enabled
    }

    fun settingSwitchInit(result: Boolean) {
        if (Logger.isEnabled()) {
            // Debug message; built only while logging is enabled
            "CustomSwitchView result = $result  minMoveX = $minThumbX  maxMoveY = $maxThumbX"
        }
        checked = result
        // Jumps straight to the end without animation and without calling the listener.
        animateThumb(false)
    }

    private fun animateThumb(animated: Boolean) {
        thumbTargetX = if (checked) {
            maxThumbX
        } else {
            minThumbX
        }
        if (animated) {
            // Starts from the current thumbX, so a thumb released mid-track slides from where it
            // was let go.
            ValueAnimator.ofFloat(thumbX, thumbTargetX).apply {
                duration = 180L
                addUpdateListener { updateThumbFromAnimator(it) }
                start()
            }
        } else {
            thumbX = thumbTargetX
            invalidate()
        }
    }

    /**
     * Interpolates each RGB channel linearly and returns an opaque colour, so the alpha of both
     * inputs is dropped. For example, ratio 0.5 between #888888 and #4A9227 gives red (136+74)/2 =
     * 105, green 141 and blue 87.
     */
    private fun blendColor(color1: Int, color2: Int, ratio: Float): Int {
        val inverseRatio = 1f - ratio
        val r = (Color.red(color1) * inverseRatio + Color.red(color2) * ratio).toInt()
        val g = (Color.green(color1) * inverseRatio + Color.green(color2) * ratio).toInt()
        val b = (Color.blue(color1) * inverseRatio + Color.blue(color2) * ratio).toInt()
        return Color.rgb(r, g, b)
    }

    private fun updateThumbFromAnimator(valueAnimator: ValueAnimator) {
        thumbX = valueAnimator.animatedValue as Float
        invalidate()
    }

}
