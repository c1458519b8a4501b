/*
 * A custom View that lays out each integer from setNumbers as a fixed-size rounded item in a
 * single left-aligned row and draws the selected one in the highlight colors. itemRects holds one
 * rectangle per number at the same index. It is rebuilt on setNumbers and again on onSizeChanged,
 * so items are centered against the final height. onMeasure sizes the view to fit the row, onDraw
 * paints from itemRects, and a touch lifted inside a rect selects it and notifies the listener.
 */
package com.obtetro.velravia.marker.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.base.module.tools.model_base.tools.dpToPx
import com.base.module.tools.model_base.tools.spToPx

/**
 * Row of rounded, fixed-size number items with spacing between them; the selected item is highlighted.
 */
class HighlightSpacingSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Fixed sizes: items never stretch or shrink, so a row wider than the view is clipped.
     */
    private val cornerRadius = dpToPx(14f)
    private val itemWidth = dpToPx(44f)
    private val itemHeight = dpToPx(24f)
    private val itemSpacing = dpToPx(6f)

    private val unselectedColor = Color.parseColor("#FFF2F2F2")
    private val selectedColor = Color.BLACK
    private val unselectedTextColor = Color.BLACK
    private val selectedTextColor = Color.WHITE

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isDither = true
        textAlign = Paint.Align.CENTER
        textSize = spToPx(12f)
    }

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isDither = true
        style = Paint.Style.FILL
    }

    private val numbers = mutableListOf<Int>()
    private val itemRects = mutableListOf<RectF>()
    /**
     * -1 until setNumbers gives a non-empty list, and again when it gives an empty one.
     */
    var selectedIndex = -1
        private set
    /**
     * Called with (index, number), only for selections made with notify set to true.
     */
    private var numberSelectedListener: ((Int, Int) -> Unit)? = null
    private var touchEnabled = true

    /**
     * The selection falls back to the first item when number is absent; for example, [1, 2, 3]
     * with 5 selects index 0. With duplicates, the first match wins. The listener is not called.
     */
    fun setNumbers(numberList: List<Int>, number: Int) {
        numbers.clear()
        numbers.addAll(numberList)
        selectedIndex = when {
            numbers.isEmpty() -> -1
            number in numbers -> numbers.indexOf(number)
            else -> 0
        }
        // When the view is not yet laid out, height is 0 and the rects are placed wrongly.
        // onSizeChanged rebuilds them once a real size arrives.
        rebuildItemRects()
        requestLayout()
        invalidate()
    }

    fun setOnNumberSelectedListener(listener: ((Int, Int) -> Unit)?) {
        numberSelectedListener = listener
    }

    fun selectIndex(index: Int, notify: Boolean = false) {
        // Reselecting the current index does nothing, so the listener is not called twice for the
        // same item.
        if (index !in numbers.indices || index == selectedIndex) {
            return
        }
        selectedIndex = index
        invalidate()
        if (notify) {
            numberSelectedListener?.invoke(index, numbers[index])
        }
    }

    /**
     * A number not in the list is ignored.
     */
    fun selectNumber(number: Int, notify: Boolean = false) {
        val index = numbers.indexOf(number)
        if (index >= 0) {
            selectIndex(index, notify)
        }
    }

    fun setTouchEnabled(enabled: Boolean) {
        touchEnabled = enabled
    }

    val selectedNumber: Int?
        get() = numbers.getOrNull(selectedIndex)

    private fun rebuildItemRects() {
        itemRects.clear()
        if (numbers.isEmpty()) {
            return
        }

        val contentHeight = height - paddingTop - paddingBottom
        // Centers items vertically. Example at 3x density: height 100 px, no padding, item 72 px
        // gives a top of 14. Items step by width plus spacing, 132 + 18, so index 2 starts at 300
        // px.
        val itemTop = paddingTop + (contentHeight - itemHeight) / 2f
        val startLeft = paddingLeft.toFloat()
        numbers.indices.forEach { index ->
            val left = startLeft + index * (itemWidth + itemSpacing)
            itemRects += RectF(left, itemTop, left + itemWidth, itemTop + itemHeight)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (numbers.isEmpty()) {
            return
        }

        val metrics = textPaint.fontMetrics
        itemRects.forEachIndexed { index, rect ->
            val isSelected = index == selectedIndex

            backgroundPaint.color = if (isSelected) selectedColor else unselectedColor
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint)

            textPaint.color = if (isSelected) selectedTextColor else unselectedTextColor
            // fontMetrics.top is negative and bottom positive, so subtracting their midpoint
            // centers the glyph box on the rect's center.
            val baseline = rect.centerY() - (metrics.top + metrics.bottom) / 2f
            canvas.drawText(numbers[index].toString(), rect.centerX(), baseline, textPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val itemsCount = numbers.size
        // Width is n items plus n-1 gaps plus padding. With no items, coerceAtLeast leaves just
        // the padding. Example at 3x density: 3 items give 3*132 + 2*18 = 432 px.
        val measuredContentWidth = (
                paddingLeft +
                        paddingRight +
                        itemsCount * itemWidth +
                        (itemsCount - 1).coerceAtLeast(0) * itemSpacing
                )
            .toInt()
        val measuredContentHeight = (paddingTop + paddingBottom + itemHeight).toInt()
        setMeasuredDimension(
            resolveSize(measuredContentWidth, widthMeasureSpec),
            resolveSize(measuredContentHeight, heightMeasureSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        rebuildItemRects()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!touchEnabled) {
            return super.onTouchEvent(event)
        }

        return when (event.actionMasked) {
            // DOWN must return true, or the view would not receive the later UP.
            MotionEvent.ACTION_DOWN -> true
            MotionEvent.ACTION_UP -> {
                // Selection happens only on UP and only when the finger lifts inside an item; a
                // lift between items is consumed without effect.
                val index = hitTest(event.x, event.y)
                if (index >= 0) {
                    performClick()
                    selectIndex(index, true)
                }
                true
            }
            MotionEvent.ACTION_CANCEL -> true
            else -> super.onTouchEvent(event)
        }
    }

    /**
     * Returns the index of the first rect containing the point, or -1.
     */
    private fun hitTest(x: Float, y: Float): Int {
        itemRects.forEachIndexed { index, rect ->
            if (rect.contains(x, y)) {
                return index
            }
        }
        return -1
    }
}
