/*
 * Swaps the image and background of an ImageView between three resource sets read from XML: one
 * for selected, one for enabled and one for disabled. The field initializers capture the original
 * drawable and background as constant states; the constructor then reads the attributes and
 * applies the set for the current state. Every later change to enabled, selected or drawable state
 * runs the same selection again. A zero resource id in a set means the original is rebuilt from
 * its captured state instead.
 */
package com.base.module.tools.model_base.view.selector

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.base.module.tools.model_base.R

/**
 * 带状态切换能力的 ImageView。
 *  - [enableImageSrc] / [enableImageBackground]：启用状态。
 *  - [normalImageSrc] / [normalImageBackground]：不可点击状态。
 *  - [selectImageSrc] / [selectImageBackground]：选中状态。
 *
 * 未设置的属性会沿用控件原始的图片与背景。
 */
/**
 * 通过 XML 配置图片与背景，支持启用、禁用以及选中三套资源切换。
 */
class SelectorImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** 资源 id 为 0 表示未配置。 */
    private data class ImageStateStyle(
        val srcResId: Int = 0,
        val backgroundResId: Int = 0
    )

    /** 记录控件原始图片的 ConstantState，用于未配置时回退。 */
    private val defaultImageDrawableState: Drawable.ConstantState? = drawable?.constantState
    /** 记录控件原始背景的 ConstantState，用于未配置时回退。 */
    private val defaultBackgroundDrawableState: Drawable.ConstantState? = background?.constantState
    /** 启用状态样式配置。 */
    private var enableStyle: ImageStateStyle = ImageStateStyle()
    /** 选中状态样式配置。 */
    private var selectStyle: ImageStateStyle = ImageStateStyle()
    /** 禁用/不可点击状态样式配置。 */
    private var normalStyle: ImageStateStyle = ImageStateStyle()

    /**
     * Attributes must be read before the first apply, otherwise all three sets are still empty and
     * both image and background just fall back to the originals.
     */
    init {
        initAttrs(attrs)
        applyCurrentStyle()
    }

    /**
     * 根据样式应用背景：优先使用配置的资源，否则回退到原始背景。
     */
    private fun applyBackgroundByStyle(style: ImageStateStyle) {
        if (style.backgroundResId != 0) {
            setBackgroundResource(style.backgroundResId)
        } else {
            // A fresh copy is built on each call; if the view had no background at construction
            // the captured state is null and the background is cleared.
            setBackground(cloneDrawable(defaultBackgroundDrawableState))
        }
    }

    /**
     * 依照当前可用状态应用对应的图片与背景。
     */
    private fun applyCurrentStyle() {
        val style = when {
            // Selected is checked first, so a view that is both selected and disabled still shows
            // the selected set; the disabled set is used only when the view is neither selected
            // nor enabled.
            isSelected -> selectStyle
            isEnabled -> enableStyle
            else -> normalStyle
        }
        applyImageByStyle(style)
        applyBackgroundByStyle(style)
    }

    /**
     * 根据样式应用图片：优先使用配置的资源，否则回退到原始图片。
     */
    private fun applyImageByStyle(style: ImageStateStyle) {
        if (style.srcResId != 0) {
            setImageResource(style.srcResId)
        } else {
            setImageDrawable(cloneDrawable(defaultImageDrawableState))
        }
    }

    /**
     * 复制常量状态的 Drawable，避免多个实例共享同一对象导致的副作用。
     */
    private fun cloneDrawable(state: Drawable.ConstantState?): Drawable? {
        // newDrawable gives a new instance from the shared state, and mutate keeps later changes
        // such as tint or alpha on this copy from reaching other drawables built from the same
        // state.
        return state?.newDrawable()?.mutate()
    }

    /**
     * 读取 XML 属性，构建不同状态的样式对象。
     */
    private fun initAttrs(attrs: AttributeSet?) {
        // An attribute that is absent reads as resource id 0, which marks that slot as unset.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectorImageView, 0, 0)
        enableStyle = ImageStateStyle(
            srcResId = typedArray.getResourceId(
                R.styleable.SelectorImageView_enableImageSrc,
                0
            ),
            backgroundResId = typedArray.getResourceId(
                R.styleable.SelectorImageView_enableImageBackground,
                0
            )
        )
        selectStyle = ImageStateStyle(
            srcResId = typedArray.getResourceId(
                R.styleable.SelectorImageView_selectImageSrc,
                0
            ),
            backgroundResId = typedArray.getResourceId(
                R.styleable.SelectorImageView_selectImageBackground,
                0
            )
        )
        normalStyle = ImageStateStyle(
            srcResId = typedArray.getResourceId(
                R.styleable.SelectorImageView_normalImageSrc,
                0
            ),
            backgroundResId = typedArray.getResourceId(
                R.styleable.SelectorImageView_normalImageBackground,
                0
            )
        )
        typedArray.recycle()
    }

    /**
     * 当绘制状态发生变化时，同步更新展示资源。
     */
    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Drawable state also changes on press or focus, so image and background are reapplied
        // even when selected and enabled are unchanged.
        applyCurrentStyle()
    }

    /**
     * 重写启用状态变更，确保禁用时立即刷新 UI。
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        applyCurrentStyle()
    }

    /**
     * 重写选中状态变更，保证自定义样式与系统行为一致。
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        applyCurrentStyle()
    }
}
