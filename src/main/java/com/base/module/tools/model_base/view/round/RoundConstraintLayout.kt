package com.base.module.tools.model_base.view.round

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.ceil
import kotlin.math.max

/**
 * 圆角/描边背景的 ConstraintLayout，属性同 RoundTextView
 */
open class RoundConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val delegate = RoundViewDelegate(this, context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (delegate.isWidthHeightEqual() && width > 0 && height > 0) {
            // Squares the view on its longer side once it has been laid out.
            val side = max(width, height)
            val spec = MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY)
            super.onMeasure(spec, spec)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (delegate.isRadiusHalfHeight()) {
            // setCornerRadius takes dp; rounding up keeps the radius at least half the height,
            // which GradientDrawable caps to a full pill.
            delegate.setCornerRadius(ceil(height / 2f / resources.displayMetrics.density).toInt())
        } else {
            delegate.updateView()
        }
    }

    /**
     * Goes to the rounded background instead of replacing it with a flat color.
     */
    override fun setBackgroundColor(color: Int) {
        delegate.setBackgroundColor(color)
    }
}
