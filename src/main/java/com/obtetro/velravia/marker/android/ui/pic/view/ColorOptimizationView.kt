/*
 * Shows a bottom panel with two choice rows, merge and origin. It keeps the pick in merge and
 * mirrors it in the rows' selected state. The host seeds the pick with setMergeChecked and
 * installs both callbacks before any tap. Finish, cancel, the close icon or a tap outside the
 * panel all reach requestHide, which acts once. It hands the result and the slide-down to
 * startHideAnimFun, or plays the slide itself, and then tells endRemoveViewFun whether the pick
 * differs from the seeded one.
 */
package com.obtetro.velravia.marker.android.ui.pic.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.databinding.LayoutColorOptimizationViewBinding
import com.obtetro.velravia.marker.android.view.slideDownOut

/**
 * 颜色优化面板：合并相近颜色或保留原色。
 */
class ColorOptimizationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Inflated without attaching, so init adds it itself with bottom-gravity layout params.
     */
    private val binding = LayoutColorOptimizationViewBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * Gets true (merge) or false (original) on finish, null on cancel, and a function that plays
     * the hide animation.
     */
    private var startHideAnimFun: ((Boolean?, () -> Unit) -> Unit)? = null

    /**
     * Gets whether the finished choice differs from the one given to setMergeChecked.
     */
    private var endRemoveViewFun: ((Boolean) -> Unit)? = null
    /**
     * Baseline from setMergeChecked; changed is measured against it.
     */
    private var initialMerge = false
    private var merge = false
    private var changed = false
    /**
     * Set by the first requestHide, so repeated taps during the animation are ignored.
     */
    private var hiding = false

    init {
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        binding.tvColorOptimizationTitle.setText(R.string.color_optimization)
        binding.tvColorOptimizationHint.setText(R.string.color_optimization_hint)
        binding.tvColorOptimizationMergeTitle.setText(R.string.color_optimization_merge)
        binding.tvColorOptimizationMergeContent.setText(R.string.color_optimization_merge_content)
        binding.tvColorOptimizationOriginTitle.setText(R.string.color_optimization_origin)
        binding.tvColorOptimizationOriginContent.setText(R.string.color_optimization_origin_content)
        binding.tvColorOptimizationCancel.setText(R.string.cancel_str)
        binding.tvColorOptimizationFinish.setText(R.string.confirm_str)
        setOnClickListener(this)
        // The panel root shares the listener, but its taps reach the else branch with v not equal
        // to this, so they do nothing instead of cancelling.
        binding.root.setOnClickListener(this)
        binding.clColorOptimizationMergeLayout.setOnClickListener(this)
        binding.clColorOptimizationOriginLayout.setOnClickListener(this)
        // The close icon is nullable in the binding, so it is wired with a safe call.
        binding.ivColorOptimizationClose?.setOnClickListener(this)
        binding.tvColorOptimizationCancel.setOnClickListener(this)
        binding.tvColorOptimizationFinish.setOnClickListener(this)
        updateSelection()
    }

    /**
     * Sets both the baseline and the current pick; calling it after the user has tapped a row
     * discards that tap.
     */
    fun setMergeChecked(checked: Boolean) {
        initialMerge = checked
        merge = checked
        updateSelection()
    }

    fun setStartHideAnimFun(function: (Boolean?, () -> Unit) -> Unit) {
        startHideAnimFun = function
    }

    fun setEndRemoveViewFun(function: (Boolean) -> Unit) {
        endRemoveViewFun = function
    }

    private fun updateSelection() {
        binding.clColorOptimizationMergeLayout.isSelected = merge
        binding.clColorOptimizationOriginLayout.isSelected = !merge
    }

    private fun requestHide(result: Boolean?) {
        if (hiding) return
        hiding = true
        // A null result (cancel) never counts as a change. Example: seeded true and finished with
        // merge false gives true; finished with true gives false.
        changed = result != null && result != initialMerge
        val hide = { binding.root.slideDownOut { endRemoveViewFun?.invoke(changed) } }
        // With no startHideAnimFun the elvis plays the slide directly; when one is set it returns
        // Unit, so it must call hide itself or endRemoveViewFun never runs.
        startHideAnimFun?.invoke(result, hide) ?: hide()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.clColorOptimizationMergeLayout -> {
                merge = true
                updateSelection()
            }

            R.id.clColorOptimizationOriginLayout -> {
                merge = false
                updateSelection()
            }

            R.id.tvColorOptimizationFinish -> requestHide(merge)
            R.id.ivColorOptimizationClose, R.id.tvColorOptimizationCancel -> requestHide(null)
            else -> if (v === this) requestHide(null)
        }
    }
}
