/*
 * Restyles a TextView's text color, text size and background for three cases read from XML:
 * selected, enabled and disabled. Construction reads the attributes into three nullable style
 * records, merging the normal attributes under the enabled and disabled ones, then marks the view
 * ready and applies the record matching the current state. Each later change to enabled, selected
 * or drawable state picks a record again, applies its text settings or the originals captured at
 * construction, and either builds a rounded GradientDrawable from its background fields or
 * restores a copy of the original background.
 */
package com.base.module.tools.model_base.view.selector

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.base.module.tools.model_base.R

/**
 * 带状态切换能力的 TextView，支持在启用、禁用以及选中三种场景下分别设置文字颜色、字号与背景。
 * XML 属性：
 *  - [enableTextColor] / [enableTextSize] /
 *    [enableBackgroundColor] / [enableStrokeColor] / [enableStrokeWidth]：启用状态样式。
 *  - [normalTextColor] / [normalTextSize] /
 *    [normalBackgroundColor] / [normalStrokeColor] / [normalStrokeWidth]：基础样式，启用与禁用状态未配置的项回退到此。
 *  - [selectTextColor] / [selectTextSize] /
 *    [selectBackgroundColor] / [selectStrokeColor] / [selectStrokeWidth]：选中状态样式。
 *  - [disabledTextColor] / [disabledTextSize] /
 *    [disabledBackgroundColor] / [disabledStrokeColor] / [disabledStrokeWidth]：禁用状态样式。
 *
 * 未配置的属性会沿用控件原本的文字颜色、尺寸与背景 Drawable。
 */
/**
 * 通过 XML 设置 TextView 在不同状态下的文字颜色、字号与背景。
 */
class SelectorTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private data class TextStateStyle(
        val textColor: Int? = null,
        val textSizePx: Float? = null,
        val backgroundColor: Int? = null,
        val strokeColor: Int? = null,
        val strokeWidthPx: Int? = null
    ) {
        /**
         * Any one of the three fields is enough; for example a stroke width alone yields a
         * transparent fill with a transparent stroke of that width.
         */
        fun hasBackground(): Boolean = backgroundColor != null || strokeColor != null || strokeWidthPx != null
    }

    /** 记录控件原始背景的 ConstantState，用于未配置时回退或复原。 */
    private val defaultBackgroundState: Drawable.ConstantState? = background?.constantState
    /** 启用状态下的文字与背景样式配置。 */
    private var enableStyle: TextStateStyle = TextStateStyle()
    /** 选中状态下的文字与背景样式配置。 */
    private var selectStyle: TextStateStyle = TextStateStyle()
    /** 禁用/不可点击状态下的文字与背景样式配置。 */
    private var normalStyle: TextStateStyle = TextStateStyle()
    /** s_cornerRadius：代码动态创建背景时需要使用的圆角半径。 */
    private var cornerRadiusPx: Float = 0f
    /** 控件原始的文字颜色，未配置时回退使用。 */
    private val defaultTextColors = textColors
    /** 控件原始的文字尺寸（px），未配置时回退使用。 */
    private val defaultTextSizePx = textSize
    /** 样式字段全部初始化完成后为 true。 */
    private var styleReady = false

    init {
        initAttrs(attrs)
        // The flag is raised before the first apply so that this call goes through, while any
        // calls made earlier from the superclass constructor returned early.
        styleReady = true
        applyCurrentStyle()
    }

    /**
     * 如果没有背景相关属性，不创建新背景，直接复用默认的 Drawable。
     */
    private fun applyBackgroundByStyle(style: TextStateStyle) {
        // When no background field is set, the view gets a fresh copy of its original background
        // rather than keeping whatever the previous state drew.
        if (style.hasBackground()) {
            val drawable = GradientDrawable().apply {
                cornerRadius = cornerRadiusPx
                setColor(style.backgroundColor ?: Color.TRANSPARENT)
                // A missing width becomes 0 and a missing stroke color becomes transparent, so
                // setting only one of the two still calls setStroke.
                if (style.strokeColor != null || style.strokeWidthPx != null) {
                    setStroke(
                        style.strokeWidthPx ?: 0,
                        style.strokeColor ?: Color.TRANSPARENT
                    )
                }
            }
            // cornerRadiusPx is shared by all three states and only takes effect on this path,
            // never on the restored original background.
            background = drawable
        } else {
            background = defaultBackgroundState?.newDrawable()?.mutate()
        }
    }

    /**
     * 根据当前状态（禁用、选中、启用等）选取对应样式并应用到视图上。
     */
    private fun applyCurrentStyle() {
        // The superclass constructor may call in here before the style fields are set.
        if (!styleReady) return
        val style = when {
            // Selected wins over enabled, and the selected record is not merged with the normal
            // attributes, so its unset fields fall back to the view's original values rather than
            // to normal.
            isSelected -> selectStyle
            isEnabled -> enableStyle
            else -> normalStyle
        }
        // Null text fields fall back to the view's original color or size. The background, too,
        // is replaced on every call.
        style.textColor?.let { setTextColor(it) } ?: setTextColor(defaultTextColors)
        // Stored sizes are already pixels from getDimension, so the pixel unit keeps them from
        // being scaled a second time as sp would be.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, style.textSizePx ?: defaultTextSizePx)
        applyBackgroundByStyle(style)
    }

    /**
     * 读取 XML 自定义属性，并初始化针对各状态的样式对象。
     */
    private fun initAttrs(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectorTextView, 0, 0)
        // Read as a pixel dimension; 0 when unset, giving square corners.
        cornerRadiusPx = typedArray.getDimension(R.styleable.SelectorTextView_s_cornerRadius, 0f)
        // enable 样式继承 normal 字段
        enableStyle = mergeStyle(
            readStyle(
                typedArray,
                R.styleable.SelectorTextView_enableTextColor,
                R.styleable.SelectorTextView_enableTextSize,
                R.styleable.SelectorTextView_enableBackgroundColor,
                R.styleable.SelectorTextView_enableStrokeColor,
                R.styleable.SelectorTextView_enableStrokeWidth
            ),
            readStyle(
                typedArray,
                R.styleable.SelectorTextView_normalTextColor,
                R.styleable.SelectorTextView_normalTextSize,
                R.styleable.SelectorTextView_normalBackgroundColor,
                R.styleable.SelectorTextView_normalStrokeColor,
                R.styleable.SelectorTextView_normalStrokeWidth
            )
        )

        selectStyle = readStyle(
            typedArray,
            R.styleable.SelectorTextView_selectTextColor,
            R.styleable.SelectorTextView_selectTextSize,
            R.styleable.SelectorTextView_selectBackgroundColor,
            R.styleable.SelectorTextView_selectStrokeColor,
            R.styleable.SelectorTextView_selectStrokeWidth
        )

        // disabled 样式继承 normal 字段
        val normalBase = readStyle(
            typedArray,
            R.styleable.SelectorTextView_normalTextColor,
            R.styleable.SelectorTextView_normalTextSize,
            R.styleable.SelectorTextView_normalBackgroundColor,
            R.styleable.SelectorTextView_normalStrokeColor,
            R.styleable.SelectorTextView_normalStrokeWidth
        )
        // Disabled fields take priority; for example disabledTextColor red with normalTextColor
        // blue and normalTextSize 14sp yields red text at 14sp when the view is disabled and not
        // selected.
        normalStyle = mergeStyle(
            readStyle(
                typedArray,
                R.styleable.SelectorTextView_disabledTextColor,
                R.styleable.SelectorTextView_disabledTextSize,
                R.styleable.SelectorTextView_disabledBackgroundColor,
                R.styleable.SelectorTextView_disabledStrokeColor,
                R.styleable.SelectorTextView_disabledStrokeWidth
            ),
            normalBase
        )

        // The normal attributes are read twice above, once for each merge, and both reads happen
        // before this recycle.
        typedArray.recycle()
    }

    /**
     * 合并两个 style：primary 优先， fallback 作为备份。
     */
    private fun mergeStyle(primary: TextStateStyle, fallback: TextStateStyle): TextStateStyle {
        // Fields are merged one by one, so a primary with only a background color still inherits
        // the fallback's stroke color and width, mixing both records.
        return TextStateStyle(
            textColor = primary.textColor ?: fallback.textColor,
            textSizePx = primary.textSizePx ?: fallback.textSizePx,
            backgroundColor = primary.backgroundColor ?: fallback.backgroundColor,
            strokeColor = primary.strokeColor ?: fallback.strokeColor,
            strokeWidthPx = primary.strokeWidthPx ?: fallback.strokeWidthPx
        )
    }

    /**
     * 读取指定状态下的样式属性，未配置的项保持为 null，方便后续回退。
     */
    private fun readStyle(
        typedArray: TypedArray,
        textColorIndex: Int,
        textSizeIndex: Int,
        backgroundIndex: Int,
        strokeIndex: Int,
        strokeWidthIndex: Int
    ): TextStateStyle {
        return TextStateStyle(
            textColor = if (typedArray.hasValue(textColorIndex)) {
                // The hasValue check is what keeps unset fields null; the 0 default passed to
                // getColor is not what marks an attribute as unset.
                typedArray.getColor(textColorIndex, 0)
            } else {
                null
            },
            textSizePx = if (typedArray.hasValue(textSizeIndex)) {
                // getDimension converts sp or dp to a Float pixel value, which matches the pixel
                // unit used when the size is applied.
                typedArray.getDimension(textSizeIndex, textSize)
            } else {
                null
            },
            backgroundColor = if (typedArray.hasValue(backgroundIndex)) {
                typedArray.getColor(backgroundIndex, 0)
            } else {
                null
            },
            strokeColor = if (typedArray.hasValue(strokeIndex)) {
                typedArray.getColor(strokeIndex, 0)
            } else {
                null
            },
            strokeWidthPx = if (typedArray.hasValue(strokeWidthIndex)) {
                // Stroke width is rounded to whole pixels because setStroke takes an Int width.
                typedArray.getDimensionPixelSize(strokeWidthIndex, 0)
            } else {
                null
            }
        )
    }

    /**
     * 当系统绘制状态变化时，依旧保持我们的样式与状态一致。
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Press or focus changes land here too, so the record is chosen again even when enabled
        // and selected are unchanged.
        applyCurrentStyle()
    }

    /**
     * 重写启用状态的 setter，确保状态切换时立即应用所需的文字与背景样式。
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        applyCurrentStyle()
    }

    /**
     * 重写选中状态的 setter，确保在选中状态下也能正确应用背景与文字颜色。
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        applyCurrentStyle()
    }
}
