/*
 * Floating, draggable stopwatch that shows elapsed time as hh:mm:ss. The elapsed time is
 * elapsedBase plus, while running, the time since startRealtime on the elapsedRealtime clock.
 * start, pause and restart update those fields and the control icon, and tickRunnable refreshes
 * the text once a second for as long as isRunning stays true. Dragging viewMoveIcon moves
 * clTimerContentLayout, which setClampedPosition keeps inside this view. The collapse button swaps
 * that content for a start or end tab on the side with the larger gap, and the tab icons bring it
 * back.
 */
package com.obtetro.velravia.marker.android.ui.preview.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.databinding.ViewCustomTimerBinding
import java.util.Locale
import kotlin.math.abs

class CustomTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), View.OnClickListener {
    private val binding = ViewCustomTimerBinding.bind(View.inflate(context, R.layout.view_custom_timer, null))
    /**
     * Milliseconds gathered before the current running segment, whose start startRealtime marks.
     */
    private var elapsedBase = ZERO_TIME
    private var startRealtime = ZERO_TIME
    private var isRunning = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var touchDownRawX = ZERO_FLOAT
    private var touchDownRawY = ZERO_FLOAT
    private var contentStartX = ZERO_FLOAT
    private var contentStartY = ZERO_FLOAT
    /**
     * Set once the finger moves past touchSlop on either axis during a gesture; it decides whether
     * lifting counts as a click.
     */
    private var hasDragged = false

    /**
     * The runnable reposts itself only while isRunning, so pause just clears the flag and removes
     * the pending post.
     */
    private val tickRunnable = object : Runnable {
        override fun run() {
            updateTimeDisplay()
            if (isRunning) {
                postDelayed(this, MILLIS_PER_TICK)
            }
        }
    }

    init {
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        bindClickListeners()
        // isRunning starts false, so pause only cancels ticks, shows the play icon and displays
        // zero elapsed time.
        showPaused()
    }

    private fun showPaused() {
        pause()
    }

    private fun bindClickListeners() {
        binding.ivControlIcon.setOnClickListener(this)
        binding.ivRestartIcon.setOnClickListener(this)
        binding.tvCollapseIcon.setOnClickListener(this)
        binding.ivLeftIcon.setOnClickListener(this)
        binding.ivRightIcon.setOnClickListener(this)

        bindDragListener()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * Clears elapsed time and drag state and moves the content to the top-left corner, but it
     * leaves the time text and the control icon unchanged.
     */
    fun reset() {
        removeCallbacks(tickRunnable)
        elapsedBase = ZERO_TIME
        isRunning = false
        touchDownRawX = ZERO_FLOAT
        touchDownRawY = ZERO_FLOAT
        contentStartX = ZERO_FLOAT
        contentStartY = ZERO_FLOAT
        hasDragged = false
        binding.clTimerContentLayout.x = ZERO_FLOAT
        binding.clTimerContentLayout.y = ZERO_FLOAT
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivRestartIcon -> restart()
            R.id.ivControlIcon -> if (isRunning) pause() else start()
            R.id.tvCollapseIcon -> snapToEdge()
            R.id.ivLeftIcon -> {
                binding.clTimerContentLayout.visibility = View.VISIBLE
                binding.clTimerStartLayout.visibility = View.GONE
            }
            R.id.ivRightIcon -> {
                binding.clTimerContentLayout.visibility = View.VISIBLE
                binding.clTimerEndLayout.visibility = View.GONE
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Posted so the clamp runs after layout, once the content's own size is known for the new
        // bounds.
        if (w > 0 && h > 0) {
            binding.root.post {
                clampCurrentPosition()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindDragListener() {
        binding.viewMoveIcon.setOnTouchListener { _: View, event: MotionEvent -> handleTouch(event) }
    }

    private fun start() {
        if (isRunning) return
        startRealtime = SystemClock.elapsedRealtime()
        isRunning = true
        binding.ivControlIcon.setImageResource(R.mipmap.pr_icon_pause)
        // Removing any queued tick first keeps only one tick chain.
        removeCallbacks(tickRunnable)
        updateTimeDisplay()
        postDelayed(tickRunnable, MILLIS_PER_TICK)
    }

    /**
     * Moves the time origin whether or not the timer is running; if it is running, the existing
     * tick chain keeps going.
     */
    private fun restart() {
        elapsedBase = ZERO_TIME
        startRealtime = SystemClock.elapsedRealtime()
        binding.ivControlIcon.setImageResource(R.mipmap.pr_icon_pause)
        if (!isRunning) {
            isRunning = true
            removeCallbacks(tickRunnable)
            postDelayed(tickRunnable, MILLIS_PER_TICK)
        }
        updateTimeDisplay()
    }

    private fun pause() {
        if (isRunning) {
            // The running segment must be added into elapsedBase before isRunning is cleared,
            // because getElapsedMillis adds it only while isRunning is true.
            elapsedBase = getElapsedMillis()
            isRunning = false
        }
        removeCallbacks(tickRunnable)
        binding.ivControlIcon.setImageResource(R.mipmap.pr_icon_play)
        updateTimeDisplay()
    }

    /**
     * Example: elapsedBase 5000, startRealtime 100000 and a current time of 103500 give 8500 while
     * running; while paused, the result is 5000.
     */
    private fun getElapsedMillis(): Long {
        return if (isRunning) {
            elapsedBase + (SystemClock.elapsedRealtime() - startRealtime)
        } else {
            elapsedBase
        }
    }

    private fun updateTimeDisplay() {
        val msText = formatTime(getElapsedMillis())
        binding.tvTimerNum.text = msText
        binding.tvTimeLeftContent.text = msText
        binding.tvTimeRightContent.text = msText
    }

    /**
     * Truncates to whole seconds: 3725000 ms gives 3725 s, so h = 1, m = 125 / 60 = 2 and s = 5,
     * which prints "01:02:05". Hours are not capped.
     */
    private fun formatTime(ms: Long): String {
        val totalSec = ms / MILLIS_PER_SECOND
        val h = totalSec / SECONDS_PER_HOUR
        val m = (totalSec % SECONDS_PER_HOUR) / SECONDS_PER_MINUTE
        val s = totalSec % SECONDS_PER_MINUTE
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", h, m, s)
    }

    private fun handleTouch(event: MotionEvent?): Boolean {
        val ev = event ?: return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchDownRawX = ev.rawX
                touchDownRawY = ev.rawY
                contentStartX = binding.clTimerContentLayout.x
                contentStartY = binding.clTimerContentLayout.y
                hasDragged = false
                // Keeps ancestors from taking the move events during a drag; this is released on
                // up or cancel.
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // Each delta is measured from the down point and added to the start position, so
                // moves do not accumulate rounding between events.
                val deltaX = ev.rawX - touchDownRawX
                val deltaY = ev.rawY - touchDownRawY
                // The content follows the finger even inside the slop, so with a slop of 8 px a 5
                // px wiggle moves it and the release still counts as a click. A cancel never
                // counts as a click.
                if (!hasDragged && (abs(deltaX) > touchSlop || abs(deltaY) > touchSlop)) {
                    hasDragged = true
                }
                setClampedPosition(contentStartX + deltaX, contentStartY + deltaY)
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                if (!hasDragged && ev.actionMasked == MotionEvent.ACTION_UP) {
                    binding.viewMoveIcon.performClick()
                }
                return true
            }
        }
        return false
    }

    /**
     * Example: with width 1000, content width 200 and x 500, the right gap is 300, so the end tab
     * appears at the content's y. A tie shows the start tab.
     */
    private fun snapToEdge() {
        val y = binding.clTimerContentLayout.y
        val leftX = binding.clTimerContentLayout.x
        val rightX = width - leftX - binding.clTimerContentLayout.width
        if (leftX > rightX) {
            binding.clTimerEndLayout.y = y
            binding.clTimerEndLayout.visibility = View.VISIBLE
        } else {
            binding.clTimerStartLayout.y = y
            binding.clTimerStartLayout.visibility = View.VISIBLE
        }
        binding.clTimerContentLayout.visibility = View.GONE
    }

    private fun clampCurrentPosition() {
        setClampedPosition(binding.clTimerContentLayout.x, binding.clTimerContentLayout.y)
    }

    private fun setClampedPosition(x: Float, y: Float) {
        // 允许被拖动的范围为视图内到边界
        val maxXRaw = (width - binding.clTimerContentLayout.width).coerceAtLeast(0).toFloat()
        val maxYRaw = (height - binding.clTimerContentLayout.height).coerceAtLeast(0).toFloat()
        val clampedX = x.coerceIn(0f, maxXRaw)
        val clampedY = y.coerceIn(0f, maxYRaw)
        binding.clTimerContentLayout.x = clampedX
        binding.clTimerContentLayout.y = clampedY

        // Any visible collapsed tab follows the clamped y, so it stays level with where the
        // content will reappear.
        if (binding.clTimerEndLayout.visibility == View.VISIBLE) {
            binding.clTimerEndLayout.y = clampedY
        }
        if (binding.clTimerStartLayout.visibility == View.VISIBLE) {
            binding.clTimerStartLayout.y = clampedY
        }
    }

    companion object {
        private const val ZERO_TIME = 0L
        private const val MILLIS_PER_SECOND = 1000L
        private const val MILLIS_PER_TICK = 1000L
        private const val SECONDS_PER_MINUTE = 60L
        private const val SECONDS_PER_HOUR = 3600L
        private const val ZERO_INT = 0
        private const val ZERO_FLOAT = 0F
    }
}
