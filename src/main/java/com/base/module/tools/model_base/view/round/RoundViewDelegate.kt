/*
 * Builds and reapplies the background of a host view, and for a TextView its pressed text colour,
 * from styled XML attributes and later setter calls. The constructor only sets both gradient
 * drawables to left-to-right and reads attributes; it does not paint, so the background appears
 * only once updateView or a setter runs. Most setters store one value and call updateView.
 * updateView refills the two shared GradientDrawables from the current fields and wraps them in a
 * new RippleDrawable or StateListDrawable. Int.MAX_VALUE in a press colour field marks that colour
 * as not configured.
 */
package com.base.module.tools.model_base.view.round

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.base.module.tools.model_base.R
import com.base.module.tools.model_base.tools.dpToPxInt

/**
 * RoundView的一些属性封装类
 */
class RoundViewDelegate(private val view: View, ctx: Context, attrs: AttributeSet?) {
    /**
     * 背景色
     */
    private var backgroundColor = 0

    /**
     * 背景色
     */
    private var backgroundColors: IntArray? = null

    /**
     * 按压背景色
     */
    private var backgroundPressColor = 0

    /**
     * 按压背景色
     */
    private var backgroundPressColors: IntArray? = null

    /**
     * 全局圆角大小
     */
    private var cornerRadius = 0

    /**
     * 圆角 左上 大小
     */
    private var cornerRadiusTopLeft = 0

    /**
     * 圆角 右上 大小
     */
    private var cornerRadiusTopRight = 0

    /**
     * 圆角 左下 大小
     */
    private var cornerRadiusBottomLeft = 0

    /**
     * 圆角 右下 大小
     */
    private var cornerRadiusBottomRight = 0

    /**
     * 描边宽度
     */
    private var strokeWidth = 0

    /**
     * 描边色
     */
    private var strokeColor = 0

    /**
     * 描边按压色
     */
    private var strokePressColor = 0

    /**
     * text按压色
     */
    private var textPressColor = 0

    /**
     * 是否设置圆角大小为高度的一半
     */
    private var isRadiusHalfHeight = false

    /**
     * 是否让宽高一致
     */
    private var isWidthHeightEqual = false

    /**
     * 是否启用ripple
     */
    private var isRippleEnable = false

    /**
     * 虚线的单条长度
     */
    private var dashWidth = 0

    /**
     * 虚线间隔
     */
    private var dashGap = 0

    /**
     * Fill and stroke for the normal state; every updateView call refills and reuses this drawable
     * rather than creating a new one.
     */
    private val backgroundDrawable = GradientDrawable()

    /**
     * Fill and stroke for the pressed state, used only in the non-ripple branch; the ripple branch
     * never touches it.
     */
    private val pressBackgroundDrawable = GradientDrawable()

    /**
     *  设置虚线
     */
    fun setDash(dashWidth: Int, dashGap: Int) {
        // Unlike the other setters this does not call updateView, so the dash shows only after the
        // next rebuild; a dashWidth of 0 keeps the stroke solid.
        this.dashWidth = dashWidth
        this.dashGap = dashGap
    }

    /**
     * 为drawable设置颜色、圆角和描边
     */
    fun updateDrawable(drawable: GradientDrawable, backgroundColors: IntArray, strokeColor: Int) {
        // One entry sets a flat fill, while two or more make a gradient along the drawable's
        // orientation; an empty array throws on index 0.
        if (backgroundColors.size < 2) {
            drawable.setColor(backgroundColors[0])
        } else {
            drawable.colors = backgroundColors
        }
        // Any positive per-corner radius switches to per-corner mode, where cornerRadius is
        // ignored and unset corners stay square; e.g. only TL = 8 gives [8,8,0,0,0,0,0,0].
        if (cornerRadiusTopLeft > 0 || cornerRadiusTopRight > 0 || cornerRadiusBottomRight > 0 || cornerRadiusBottomLeft > 0) {
            cornerRadii[0] = cornerRadiusTopLeft.toFloat()
            cornerRadii[1] = cornerRadiusTopLeft.toFloat()
            cornerRadii[2] = cornerRadiusTopRight.toFloat()
            cornerRadii[3] = cornerRadiusTopRight.toFloat()
            cornerRadii[4] = cornerRadiusBottomRight.toFloat()
            cornerRadii[5] = cornerRadiusBottomRight.toFloat()
            cornerRadii[6] = cornerRadiusBottomLeft.toFloat()
            cornerRadii[7] = cornerRadiusBottomLeft.toFloat()
            drawable.cornerRadii = cornerRadii
        } else {
            drawable.cornerRadius = cornerRadius.toFloat()
        }
        if (dashWidth != 0) {
            drawable.setStroke(strokeWidth, strokeColor, dashWidth.toFloat(), dashGap.toFloat())
        } else {
            drawable.setStroke(strokeWidth, strokeColor)
        }
    }

    fun setRadiusHalfHeight(isRadiusHalfHeight: Boolean) {
        this.isRadiusHalfHeight = isRadiusHalfHeight
        updateView()
    }

    fun setStrokeColor(strokeColor: Int) {
        this.strokeColor = strokeColor
        updateView()
    }

    fun setStrokePressColor(strokePressColor: Int) {
        this.strokePressColor = strokePressColor
        updateView()
    }

    fun setStrokeWidth(strokeWidth: Float) {
        // Passes the value through dpToPxInt before storing, whereas readAttributes stores pixel
        // sizes from getDimensionPixelSize directly.
        this.strokeWidth = dpToPxInt(strokeWidth)
        updateView()
    }

    fun setTextPressColor(textPressColor: Int) {
        this.textPressColor = textPressColor
        updateView()
    }

    fun setWidthHeightEqual(isWidthHeightEqual: Boolean) {
        this.isWidthHeightEqual = isWidthHeightEqual
        updateView()
    }

    fun getBackgroundColor(): Int {
        return backgroundColor
    }

    fun getBackgroundColors(): IntArray? {
        return backgroundColors
    }

    fun getBackgroundPressColor(): Int {
        return backgroundPressColor
    }

    fun getBackgroundPressColors(): IntArray? {
        return backgroundPressColors
    }

    fun getCornerRadius(): Int {
        return cornerRadius
    }

    fun getCornerRadiusBottomLeft(): Int {
        return cornerRadiusBottomLeft
    }

    fun getCornerRadiusBottomRight(): Int {
        return cornerRadiusBottomRight
    }

    fun getCornerRadiusTopLeft(): Int {
        return cornerRadiusTopLeft
    }

    fun getCornerRadiusTopRight(): Int {
        return cornerRadiusTopRight
    }

    /**
     * 创建一个颜色状态值
     */
    fun createColorStateList(normalColor: Int, pressedColor: Int): ColorStateList {
        // Entries are matched in order and the first match wins: pressed, focused or activated
        // yield pressedColor, and the empty state set at the end matches anything else, giving
        // normalColor.
        val colors = intArrayOf(pressedColor, pressedColor, pressedColor, normalColor)
        val states = arrayOfNulls<IntArray>(4)
        states[0] = intArrayOf(android.R.attr.state_pressed)
        states[1] = intArrayOf(android.R.attr.state_focused)
        states[2] = intArrayOf(android.R.attr.state_activated)
        states[3] = intArrayOf()
        return ColorStateList(states, colors)
    }

    fun getStrokeColor(): Int {
        return strokeColor
    }

    fun getStrokePressColor(): Int {
        return strokePressColor
    }

    fun getTextPressColor(): Int {
        return textPressColor
    }

    fun isRadiusHalfHeight(): Boolean {
        return isRadiusHalfHeight
    }

    fun isWidthHeightEqual(): Boolean {
        return isWidthHeightEqual
    }

    /**
     * 更新view
     */
    fun updateView() {
        // In ripple mode the normal fill becomes the ripple content, and the ripple colour list
        // maps pressed, focused or activated to backgroundPressColor; pressBackgroundDrawable and
        // strokePressColor play no part here.
        if (isRippleEnable) {
            // backgroundColors is kept non-null; setBackgroundColors(null) falls back to backgroundColor.
            updateDrawable(backgroundDrawable, backgroundColors!!, strokeColor)
            val colorStateList = createColorStateList(
                backgroundColor,
                backgroundPressColor
            )
            // A new RippleDrawable is built on each call around the shared backgroundDrawable,
            // with no mask layer.
            val rippleDrawable = RippleDrawable(colorStateList, backgroundDrawable, null)
            view.background = rippleDrawable
        } else {
            // A new selector is built on each call, and the not-pressed state always gets
            // backgroundDrawable.
            val selectorDrawable = StateListDrawable()
            updateDrawable(backgroundDrawable, backgroundColors!!, strokeColor)
            selectorDrawable.addState(intArrayOf(-android.R.attr.state_pressed), backgroundDrawable)
            // The pressed state is added only if a background or stroke press colour is
            // configured, and whichever is still Int.MAX_VALUE falls back to its normal value;
            // e.g. setting only strokePressColor gives the normal fill with that stroke.
            if (backgroundPressColor != Int.MAX_VALUE || strokePressColor != Int.MAX_VALUE) {
                val bgColors = if (backgroundPressColor == Int.MAX_VALUE) backgroundColors else backgroundPressColors
                val strockColor = if (strokePressColor == Int.MAX_VALUE) strokeColor else strokePressColor
                updateDrawable(pressBackgroundDrawable, bgColors!!, strockColor)
                selectorDrawable.addState(intArrayOf(android.R.attr.state_pressed), pressBackgroundDrawable)
            }
            view.background = selectorDrawable
        }
        // Text colour changes only for a TextView with a configured textPressColor; the
        // not-pressed entry takes the TextView's current default colour.
        if (view is TextView && textPressColor != Int.MAX_VALUE) {
            val tv = view as TextView
            val states = arrayOf(
                intArrayOf(-android.R.attr.state_pressed),
                intArrayOf(android.R.attr.state_pressed)
            )
            val colors = intArrayOf(tv.textColors.defaultColor, textPressColor)
            val csl = ColorStateList(states, colors)
            tv.setTextColor(csl)
        }
    }

    fun setCornerRadius(cornerRadius: Int) {
        // Stored through dpToPxInt, while the four per-corner setters store their argument
        // unchanged.
        this.cornerRadius = dpToPxInt(cornerRadius.toFloat())
        updateView()
    }

    fun setCornerRadiusBottomLeft(cornerRadiusBottomLeft: Int) {
        this.cornerRadiusBottomLeft = cornerRadiusBottomLeft
        updateView()
    }

    fun setCornerRadiusBottomRight(cornerRadiusBottomRight: Int) {
        this.cornerRadiusBottomRight = cornerRadiusBottomRight
        updateView()
    }

    fun setCornerRadiusTopLeft(cornerRadiusTopLeft: Int) {
        this.cornerRadiusTopLeft = cornerRadiusTopLeft
        updateView()
    }

    fun setCornerRadiusTopRight(cornerRadiusTopRight: Int) {
        this.cornerRadiusTopRight = cornerRadiusTopRight
        updateView()
    }

    /**
     * 获取自定义属性配置
     */
    fun readAttributes(ctx: Context, attrs: AttributeSet?) {
        // Attributes are looked up against the RoundTextView styleable whatever the host view
        // type, and the TypedArray is recycled at the end.
        val attributes = ctx.obtainStyledAttributes(attrs, R.styleable.RoundTextView)
        backgroundColor = attributes.getColor(R.styleable.RoundTextView_rv_backgroundColor, 0)
        val bgColorArrayId = attributes.getResourceId(R.styleable.RoundTextView_rv_backgroundColor_array, 0)
        // A colour array wins over the single colour, and its first entry replaces
        // backgroundColor; otherwise backgroundColors becomes a one-entry array, so updateView can
        // dereference it.
        if (bgColorArrayId != 0) {
            backgroundColors = ctx.resources.getIntArray(bgColorArrayId)
            backgroundColor = backgroundColors!![0]
        } else {
            backgroundColors = IntArray(1)
            backgroundColors!![0] = backgroundColor
        }
        // Defaulting to Int.MAX_VALUE lets updateView tell an unset press colour from any real
        // one; without an array, backgroundPressColors holds that same marker.
        backgroundPressColor = attributes.getColor(R.styleable.RoundTextView_rv_backgroundPressColor, Int.MAX_VALUE)
        val bgPressColorArrayId = attributes.getResourceId(R.styleable.RoundTextView_rv_backgroundPressColor_array, 0)
        if (bgPressColorArrayId != 0) {
            backgroundPressColors = ctx.resources.getIntArray(bgPressColorArrayId)
            backgroundPressColor = backgroundPressColors!![0]
        } else {
            backgroundPressColors = IntArray(1)
            backgroundPressColors!![0] = backgroundPressColor
        }
        // Dimension attributes arrive already in pixels from getDimensionPixelSize.
        cornerRadius = attributes.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius, 0)
        strokeWidth = attributes.getDimensionPixelSize(R.styleable.RoundTextView_rv_strokeWidth, 0)
        strokeColor = attributes.getColor(R.styleable.RoundTextView_rv_strokeColor, 0)
        // The stroke and text press colours use the same unset marker, which updateView checks.
        strokePressColor = attributes.getColor(R.styleable.RoundTextView_rv_strokePressColor, Int.MAX_VALUE)
        textPressColor = attributes.getColor(R.styleable.RoundTextView_rv_textPressColor, Int.MAX_VALUE)
        isRadiusHalfHeight = attributes.getBoolean(R.styleable.RoundTextView_rv_isRadiusHalfHeight, false)
        isWidthHeightEqual = attributes.getBoolean(R.styleable.RoundTextView_rv_isWidthHeightEqual, false)
        cornerRadiusTopLeft = attributes.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_TL, 0)
        cornerRadiusTopRight = attributes.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_TR, 0)
        cornerRadiusBottomLeft = attributes.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_BL, 0)
        cornerRadiusBottomRight = attributes.getDimensionPixelSize(R.styleable.RoundTextView_rv_cornerRadius_BR, 0)
        isRippleEnable = attributes.getBoolean(R.styleable.RoundTextView_rv_isRippleEnable, false)
        // Does not call updateView, so newly read values show only after the next rebuild.
        attributes.recycle()
    }

    fun setBackgroundColor(backgroundColor: Int) {
        this.backgroundColor = backgroundColor
        // Replaces any gradient with this single colour.
        backgroundColors = intArrayOf(backgroundColor)
        updateView()
    }

    fun setBackgroundColors(backgroundColors: IntArray?) {
        // Unlike readAttributes, a non-null array leaves backgroundColor unchanged, and the ripple
        // branch still uses backgroundColor as its normal colour.
        this.backgroundColors = backgroundColors ?: intArrayOf(backgroundColor)
        updateView()
    }

    fun setBackgroundPressColor(backgroundPressColor: Int) {
        // Also replaces any press gradient; any value other than Int.MAX_VALUE enables the pressed
        // state in selector mode.
        this.backgroundPressColor = backgroundPressColor
        backgroundPressColors = intArrayOf(backgroundPressColor)
        updateView()
    }

    fun setBackgroundPressColors(backgroundPressColors: IntArray?) {
        // As in readAttributes, the first entry becomes backgroundPressColor, so the pressed state
        // is drawn; null falls back to backgroundPressColor, as setBackgroundColors does.
        backgroundPressColors?.let { backgroundPressColor = it[0] }
        this.backgroundPressColors = backgroundPressColors ?: intArrayOf(backgroundPressColor)
        updateView()
    }

    /**
     * 多个圆角实体的大小，顺序分布：左上、右上、右下、左下
     */
    private val cornerRadii = FloatArray(8)

    /**
     * 设置渐变方向并获取自定义属性配置
     */
    init {
        // Multi-colour arrays therefore draw as horizontal gradients in both states.
        backgroundDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        pressBackgroundDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        readAttributes(ctx, attrs)
    }
}
