/*
 * A bottom panel for picking the color mode, color-card or free, stored as the two int constants
 * in the companion. Tapping either row moves the selection at once. Finish sends the selected mode
 * to startHideAnimFun, while close, cancel or a tap outside send null. The hide runs once, through
 * the host's start callback or directly, and endRemoveViewFun follows the slide-out. The selection
 * starts at color-card mode, since nothing sets it from outside.
 */
package com.obtetro.velravia.marker.android.ui.pic.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.databinding.LayoutColorModeViewBinding
import com.obtetro.velravia.marker.android.view.slideDownOut
import com.obtetro.velravia.marker.android.view.slideUpIn

/**
 * 颜色模式面板：色卡模式（0）或自由模式（1）。
 */
class ColorModeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val binding = LayoutColorModeViewBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * Gets the chosen mode on finish, null on cancel, and a function that plays the hide
     * animation.
     */
    private var startHideAnimFun: ((Int?, () -> Unit) -> Unit)? = null
    private var endRemoveViewFun: (() -> Unit)? = null
    /**
     * Starts at MODE_COLOR_CARD on every new panel; no method sets it from outside.
     */
    private var modeStyle = MODE_COLOR_CARD
    private var hiding = false

    init {
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        binding.tvColorModeTitle.setText(R.string.color_mode)
        binding.tvColorModeMardTitle.setText(R.string.color_card_mode)
        binding.tvColorModeMardContent.setText(R.string.color_card_mode_content)
        binding.tvColorModeFreeTitle.setText(R.string.color_card_mode_free)
        binding.tvColorModeFreeContent.setText(R.string.color_card_mode_free_content)
        binding.tvColorModeCancel.setText(R.string.cancel_str)
        binding.tvColorModeFinish.setText(R.string.confirm_str)
        // Taps outside the panel cancel; taps on the panel stay with it.
        setOnClickListener(this)
        binding.root.setOnClickListener(this)
        binding.clColorModeMardLayout.setOnClickListener(this)
        binding.clColorModeFreeLayout.setOnClickListener(this)
        binding.ivColorModeClose?.setOnClickListener(this)
        binding.tvColorModeCancel.setOnClickListener(this)
        binding.tvColorModeFinish.setOnClickListener(this)
        // Marks the color-card row before the panel is shown.
        updateSelection()
    }

    fun show() {
        binding.root.slideUpIn()
    }

    fun setStartHideAnimFun(function: (Int?, () -> Unit) -> Unit) {
        startHideAnimFun = function
    }

    fun setEndRemoveViewFun(function: () -> Unit) {
        endRemoveViewFun = function
    }

    private fun updateSelection() {
        // Exactly one row is selected, because modeStyle only ever holds one of the two constants.
        binding.clColorModeMardLayout.isSelected = modeStyle == MODE_COLOR_CARD
        binding.clColorModeFreeLayout.isSelected = modeStyle == MODE_FREE
    }

    private fun requestHide(result: Int?) {
        if (hiding) return
        hiding = true
        val hide = { binding.root.slideDownOut { endRemoveViewFun?.invoke() } }
        // With no start callback the slide-out runs at once; a set callback must call hide before
        // endRemoveViewFun runs.
        startHideAnimFun?.invoke(result, hide) ?: hide()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.clColorModeMardLayout -> {
                modeStyle = MODE_COLOR_CARD
                updateSelection()
            }

            R.id.clColorModeFreeLayout -> {
                modeStyle = MODE_FREE
                updateSelection()
            }

            // Reports 0 or 1, and 0 if no row was tapped.
            R.id.tvColorModeFinish -> requestHide(modeStyle)
            R.id.ivColorModeClose, R.id.tvColorModeCancel -> requestHide(null)
            else -> if (v === this) requestHide(null)
        }
    }

    /**
     * Public so the host can compare the finished result against them.
     */
    companion object {
        const val MODE_COLOR_CARD = 0
        const val MODE_FREE = 1
    }
}
