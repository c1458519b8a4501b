/*
 * A toolbar view that inflates a back button and a title into itself, then applies any background
 * colour, title colour, size, bold style and text given in XML attributes. The attributes are read
 * once, in the init block. After that, the title text and its alpha can still be changed from
 * code. Back clicks go to the registered listener when there is one.
 */
package com.obtetro.velravia.marker.android.view

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.databinding.ViewCommonToolbarBinding

/**
 * 通用标题栏：返回按钮 + 标题
 */
class CommonToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Attaching the inflated layout to this FrameLayout makes its views the children; the binding
     * must be initialised here because the init block below already uses it.
     */
    private val binding = ViewCommonToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Without a listener the back button finishes the hosting activity, if there is one.
     */
    private var backClickListener: (() -> Unit)? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CommonToolbarView, defStyleAttr, 0)
        if (a.hasValue(R.styleable.CommonToolbarView_toolbarBackgroundColor)) {
            setBackgroundColor(a.getColor(R.styleable.CommonToolbarView_toolbarBackgroundColor, 0))
        }
        if (a.hasValue(R.styleable.CommonToolbarView_toolbarTitleColor)) {
            binding.tvCommonToolbarTitle.setTextColor(a.getColor(R.styleable.CommonToolbarView_toolbarTitleColor, 0))
        }
        // getDimension already returns pixels, so the size is applied as COMPLEX_UNIT_PX to avoid
        // converting it a second time.
        if (a.hasValue(R.styleable.CommonToolbarView_toolbarTitleSize)) {
            binding.tvCommonToolbarTitle.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                a.getDimension(R.styleable.CommonToolbarView_toolbarTitleSize, 0f)
            )
        }
        // 0 normal, 1 bold
        if (a.getInt(R.styleable.CommonToolbarView_toolbarTitleStyle, 0) == 1) {
            // Passing the current typeface keeps its family and only adds bold.
            binding.tvCommonToolbarTitle.setTypeface(binding.tvCommonToolbarTitle.typeface, Typeface.BOLD)
        }
        a.getString(R.styleable.CommonToolbarView_toolbarTitleText)?.let { setTitleText(it) }
        // The typed array goes back to the system pool here, so it must not be read after this
        // line.
        a.recycle()

        binding.ivCommonToolbarBack.setOnClickListener {
            // The field is read at click time, so a listener set at any point after construction
            // is still used.
            val listener = backClickListener
            if (listener != null) {
                listener.invoke()
            } else {
                (context as? Activity)?.finish()
            }
        }
    }

    fun setTitleText(title: CharSequence?) {
        binding.tvCommonToolbarTitle.text = title
    }

    /**
     * Fades only the title; the back button stays fully visible.
     */
    fun setTitleAlpha(alpha: Float) {
        binding.tvCommonToolbarTitle.alpha = alpha
    }

    /**
     * Replaces any earlier listener; once one is set, the back button no longer finishes the
     * activity.
     */
    fun setOnBackClickListener(listener: () -> Unit) {
        backClickListener = listener
    }
}
