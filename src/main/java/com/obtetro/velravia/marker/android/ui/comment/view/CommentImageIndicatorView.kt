/*
 * Draws a centered row of round page dots inside the view's padding, with the selected dot using
 * its own size and color. Sizes, spacing and colors start from dp defaults converted to pixels,
 * and XML attributes or setStyle can override them. Count and selection come from
 * setIndicatorCount and setSelectedIndex, which clamp their input. Any change to the row's size
 * calls requestLayout as well as invalidate, because onMeasure and onDraw use the same width
 * formula.
 */
package com.obtetro.velravia.marker.android.ui.comment.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.obtetro.velravia.marker.android.R
import kotlin.jvm.JvmOverloads

/**
 * 评论图片预览指示点。
 * 它负责绘制分页指示器、更新当前选中点位、控制点大小颜色和总数，
 * 让预览弹窗同时快速获得圆点渲染、指示器配置和选中状态反馈能力。
 */
class CommentImageIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Defaults are in dp; the property initializers multiply them by display density, so 4dp
         * becomes 12px at density 3.
         */
        const val DEFAULT_SPACING = 4f
        const val DEFAULT_NORMAL_SIZE = 4f
        const val DEFAULT_SELECTED_SIZE = 6f
        const val DEFAULT_NORMAL_COLOR = "#808080"
        const val DEFAULT_SELECTED_COLOR = "#FFFFFF"
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var indicatorCount = 0
    private var selectedIndex = 0

    private var indicatorSpacing = DEFAULT_SPACING.dpToPx()
    private var normalSize = DEFAULT_NORMAL_SIZE.dpToPx()
    private var selectedSize = DEFAULT_SELECTED_SIZE.dpToPx()
    private var normalColor = Color.parseColor(DEFAULT_NORMAL_COLOR)
    private var selectedColor = Color.parseColor(DEFAULT_SELECTED_COLOR)

    /**
     * Attributes are read only when inflated with an attribute set, and each falls back to the
     * value already in its field.
     */
    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.CommentImageIndicatorView
            )
            indicatorCount = typedArray.getInt(
                R.styleable.CommentImageIndicatorView_commentIndicatorCount,
                indicatorCount
            )
            indicatorSpacing = typedArray.getDimension(
                R.styleable.CommentImageIndicatorView_commentIndicatorSpacing,
                indicatorSpacing
            )
            normalSize = typedArray.getDimension(
                R.styleable.CommentImageIndicatorView_commentIndicatorNormalSize,
                normalSize
            )
            selectedSize = typedArray.getDimension(
                R.styleable.CommentImageIndicatorView_commentIndicatorSelectedSize,
                selectedSize
            )
            normalColor = typedArray.getColor(
                R.styleable.CommentImageIndicatorView_commentIndicatorNormalColor,
                normalColor
            )
            selectedColor = typedArray.getColor(
                R.styleable.CommentImageIndicatorView_commentIndicatorSelectedColor,
                selectedColor
            )
            typedArray.recycle()
        }
    }

    private fun Float.dpToPx(): Float = this * resources.displayMetrics.density

    fun setStyle(
        normalSize: Float = this.normalSize,
        selectedSize: Float = this.selectedSize,
        normalColor: Int = this.normalColor,
        selectedColor: Int = this.selectedColor
    ) {
        // Negative sizes become 0. requestLayout is needed because the larger size sets the
        // measured height and every slot's width.
        this.normalSize = normalSize.coerceAtLeast(0f)
        this.selectedSize = selectedSize.coerceAtLeast(0f)
        this.normalColor = normalColor
        this.selectedColor = selectedColor
        requestLayout()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (indicatorCount <= 0) {
            return
        }

        // Every dot gets a slot as wide as the larger size, so moving the selection never shifts
        // the other dots.
        val itemSize = maxOf(normalSize, selectedSize)
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
        val totalWidth = indicatorCount * itemSize + (indicatorCount - 1) * indicatorSpacing
        // Centers the row in the content area. Three 6px slots with 4px spacing make 26px, so in
        // 100px the row starts 37px past the left padding. A row wider than the space gets offset
        // 0 and runs off the right.
        val startX = paddingLeft + ((contentWidth - totalWidth) / 2f).coerceAtLeast(0f)
        val centerY = paddingTop + contentHeight / 2f

        repeat(indicatorCount) { index ->
            val isSelected = index == selectedIndex
            val dotSize = if (isSelected) selectedSize else normalSize
            // With those numbers and no padding, the centers fall at 40, 50 and 60.
            val centerX = startX + index * (itemSize + indicatorSpacing) + itemSize / 2f
            paint.color = if (isSelected) selectedColor else normalColor
            canvas.drawCircle(centerX, centerY, dotSize / 2f, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Desired size is the padding plus the same row width onDraw uses, truncated to whole
        // pixels. resolveSize caps it under AT_MOST and replaces it under EXACTLY.
        val itemSize = maxOf(normalSize, selectedSize)
        val contentWidth = if (indicatorCount <= 0) {
            paddingLeft + paddingRight
        } else {
            (paddingLeft + paddingRight + indicatorCount * itemSize + (indicatorCount - 1) * indicatorSpacing).toInt()
        }
        val contentHeight = (paddingTop + paddingBottom + itemSize).toInt()
        setMeasuredDimension(
            View.resolveSize(contentWidth, widthMeasureSpec),
            View.resolveSize(contentHeight, heightMeasureSpec)
        )
    }

    fun setIndicatorCount(count: Int) {
        val safeCount = count.coerceAtLeast(0)
        if (indicatorCount == safeCount) {
            return
        }
        indicatorCount = safeCount
        // If the selection falls out of range it resets to 0, so selected 4 with a new count of 3
        // becomes 0.
        if (indicatorCount == 0) {
            selectedIndex = 0
        } else if (selectedIndex !in 0 until indicatorCount) {
            selectedIndex = 0
        }
        requestLayout()
        invalidate()
    }

    fun setIndicatorSpacing(spacing: Float) {
        val safeSpacing = spacing.coerceAtLeast(0f)
        if (indicatorSpacing == safeSpacing) {
            return
        }
        indicatorSpacing = safeSpacing
        requestLayout()
        invalidate()
    }

    fun setSelectedIndex(index: Int) {
        // With no dots the call is ignored, so the count must be set first, as the preview
        // fragment does.
        if (indicatorCount <= 0) {
            return
        }
        // Out-of-range indices are clamped, so 7 with three dots selects index 2. Only invalidate
        // is needed because selection leaves the measured size unchanged.
        val safeIndex = index.coerceIn(0, indicatorCount - 1)
        if (selectedIndex == safeIndex) {
            return
        }
        selectedIndex = safeIndex
        invalidate()
    }
}
