/*
 * Draws a horizontal row of color swatches from hex strings and marks the selected swatch with an
 * outline. setColors replaces the list and picks the selection, layoutItems splits the content
 * width into equal cells, and onDraw fills the cells and then outlines the selected one. On
 * ACTION_UP a tap is hit-tested against the cells, and the chosen string is passed to the
 * listener. onMeasure requests 28dp per swatch, while the cells themselves are sized from the
 * actual width.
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
import com.obtetro.velravia.marker.pixelpaint.extends_.parseColor

class ColorSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * Entries in colors and itemRects share indices. itemRects stays empty until the view has a
     * nonzero size.
     */
    private val colors = arrayListOf<String>()
    private var selectedIndex = 0
    private val itemSpacing = dpToPx(8f)
    private val itemCornerRadius = dpToPx(6f)
    private val selectionPadding = dpToPx(2f)
    private val itemRects = arrayListOf<RectF>()
    private val selectionRect = RectF()
    private var colorSelectedListener: ((String) -> Unit)? = null

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isDither = true
        style = Paint.Style.FILL
    }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isDither = true
        style = Paint.Style.STROKE
        color = Color.BLACK
        strokeWidth = dpToPx(2f)
    }

    init {
        isClickable = true
    }

    fun setColors(color: String, colorList: List<String>) {
        colors.clear()
        colors.addAll(colorList)
        // A color missing from the list falls back to index 0. If the color appears more than
        // once, the first match is selected.
        selectedIndex = if (!colors.contains(color)) 0 else colors.indexOf(color)
        layoutItems(width, height)
        invalidate()
    }

    private fun layoutItems(width: Int, height: Int) {
        itemRects.clear()
        // The rects are cleared first, so a zero size leaves nothing to draw or hit-test.
        if (width <= 0 || height <= 0) return

        // selectionPadding is reserved on every side so that the outward-inset outline stays
        // inside the view.
        val contentLeft = paddingLeft + selectionPadding
        val contentRight = width - paddingRight - selectionPadding
        val contentTop = paddingTop + selectionPadding
        val contentBottom = height - paddingBottom - selectionPadding
        val contentWidth = (contentRight - contentLeft).coerceAtLeast(0f)
        val contentHeight = (contentBottom - contentTop).coerceAtLeast(0f)
        // Example: a content width of 200 px, 8 px spacing and 4 colors give (200 − 24) / 4 = 44
        // px cells. Each cell takes the full content height, so cells can be non-square.
        val itemSize = ((contentWidth - itemSpacing * (colors.size - 1)) / colors.size)
            .coerceAtLeast(0f)

        colors.forEachIndexed { index, _ ->
            val left = contentLeft + index * (itemSize + itemSpacing)
            val rect = RectF(left, contentTop, left + itemSize, contentTop + contentHeight)
            itemRects.add(rect)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutItems(w, h)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val itemSize = dpToPx(28f)
        val itemHeight = dpToPx(28f)
        // Example: 5 colors with no padding request 4 + 5 × 28 + 4 × 8 = 176dp of width.
        val desiredWidth = (
            paddingLeft +
                paddingRight +
                selectionPadding * 2f +
                itemSize * colors.size +
                itemSpacing * (colors.size - 1)
            ).toInt()
        val desiredHeight = (
            paddingTop +
                paddingBottom +
                selectionPadding * 2f +
                itemHeight
            ).toInt()

        setMeasuredDimension(
            resolveSize(desiredWidth, widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 先绘制卡片
        itemRects.forEachIndexed { index, rect ->
            fillPaint.color = colors[index].parseColor()
            canvas.drawRoundRect(rect, itemCornerRadius, itemCornerRadius, fillPaint)
        }

        // No outline is drawn when there are no cells or the index is out of range.
        val selectedRect = itemRects.getOrNull(selectedIndex) ?: return
        selectionRect.set(selectedRect)
        // A negative inset grows the rect by selectionPadding. The corner radius grows by the same
        // amount, so the outline stays concentric with the swatch.
        selectionRect.inset(-selectionPadding, -selectionPadding)
        canvas.drawRoundRect(
            selectionRect,
            itemCornerRadius + selectionPadding,
            itemCornerRadius + selectionPadding,
            strokePaint
        )
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When touch is disabled, events go to the default View handling instead of selecting a
        // cell.
        if (!isTouchEnabled) return super.onTouchEvent(event)

        return when (event.actionMasked) {
            // Claiming ACTION_DOWN is needed to receive the ACTION_UP that does the selection.
            MotionEvent.ACTION_DOWN -> true
            MotionEvent.ACTION_UP -> {
                val index = indexAt(event.x, event.y)
                // Taps in gaps or padding return -1 and change nothing. Tapping the already
                // selected cell still notifies the listener.
                if (index >= 0) {
                    // This runs before setSelectedIndex, so any click listener fires before the
                    // color listener.
                    performClick()
                    setSelectedIndex(index)
                }
                true
            }

            MotionEvent.ACTION_CANCEL -> true
            else -> super.onTouchEvent(event)
        }
    }

    private fun setSelectedIndex(index: Int) {
        selectedIndex = index
        invalidate()
        colorSelectedListener?.invoke(colors[selectedIndex])
    }

    private fun indexAt(x: Float, y: Float): Int {
        itemRects.forEachIndexed { index, rect ->
            if (rect.contains(x, y)) {
                // This returns from indexAt itself, giving the first cell that contains the point.
                return index
            }
        }
        return -1
    }

    var isTouchEnabled: Boolean = true

    fun setOnColorSelectedListener(listener: ((String) -> Unit)?) {
        this.colorSelectedListener = listener
    }
}
