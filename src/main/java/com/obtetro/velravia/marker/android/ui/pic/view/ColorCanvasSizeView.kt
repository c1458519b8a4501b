/*
 * A bottom panel for choosing the canvas side length when a picture is turned into pixels: three
 * presets, the original size, or a custom value stepped by one. The host calls bindData to set the
 * starting size, calls show to slide the panel in, and registers the two hide callbacks. Finish,
 * cancel, close or a tap outside the panel all go through requestHide. It hands the result and the
 * slide-out animation to startHideAnimFun, and after the slide-out endRemoveViewFun learns whether
 * the size changed. The hiding flag lets only the first of these requests count.
 */
package com.obtetro.velravia.marker.android.ui.pic.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.databinding.ColorCanvasSizeLayoutBinding
import com.obtetro.velravia.marker.android.view.slideDownOut
import com.obtetro.velravia.marker.android.view.slideUpIn

/**
 * 图片转像素的画布尺寸面板：小/中/大/原尺寸预设，或用 +/- 自定义（MIN_SIZE..MAX_SIZE）。
 */
class ColorCanvasSizeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Inflated unattached so init can add it with bottom gravity; the rest of this frame then
     * catches taps outside the panel.
     */
    private val binding = ColorCanvasSizeLayoutBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * Gets the chosen size on finish, null on cancel, and a function that plays the hide
     * animation.
     */
    private var startHideAnimFun: ((Int?, () -> Unit) -> Unit)? = null

    /**
     * Gets whether the finished size differs from the one given to bindData.
     */
    private var endRemoveViewFun: ((Boolean) -> Unit)? = null
    /**
     * Size given to bindData; the origin tile returns to it, and changed is measured against it.
     */
    private var originSize = 0
    /**
     * The +/- handlers never move it below MIN_SIZE or above MAX_SIZE; presets and bindData set it
     * directly.
     */
    private var size = 0
    /**
     * Written only in requestHide, before the slide-out callback reads it.
     */
    private var changed = false
    /**
     * Set by the first requestHide and never cleared, so one panel instance hides only once.
     */
    private var hiding = false

    init {
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        binding.canvasTitleTv.setText(R.string.canvas_size_title)
        binding.canvasSizeTitleTv.setText(R.string.canvas_size)
        binding.canvasTitleCustomSize.setText(R.string.custom_size)
        binding.canvasSizeCancelTv.setText(R.string.cancel_str)
        binding.canvasSizeFinishTv.setText(R.string.confirm_str)
        binding.tvMinPreview.text = sizeText(SIZE_MIN_PRESET)
        binding.tvMediumPreview.text = sizeText(SIZE_MEDIUM_PRESET)
        binding.tvMaxPreview.text = sizeText(SIZE_MAX_PRESET)
        binding.canvasNormalMaxSize.text = sizeText(MAX_SIZE)
        // The frame and the panel root share this listener. Taps on the root match no branch and
        // do nothing, while taps on the frame outside the panel cancel.
        setOnClickListener(this)
        binding.root.setOnClickListener(this)
        binding.clMinPreviewLayout.setOnClickListener(this)
        binding.clMediumPreviewLayout.setOnClickListener(this)
        binding.clMaxPreviewLayout.setOnClickListener(this)
        binding.clOriginLayout.setOnClickListener(this)
        binding.canvasCustomReduceIcon.setOnClickListener(this)
        binding.canvasCustomIncreaseIcon.setOnClickListener(this)
        // The close icon is nullable in the binding because only some layout variants have it.
        binding.ivCanvasSizeClose?.setOnClickListener(this)
        binding.canvasSizeCancelTv.setOnClickListener(this)
        binding.canvasSizeFinishTv.setOnClickListener(this)
    }

    /**
     * canvasSize is the current longer side; level is the user's level, shown on the panel.
     */
    fun bindData(canvasSize: Int, level: Int) {
        // Stored before updateSize so the origin tile's selection is compared against the new
        // value.
        originSize = canvasSize
        binding.tvOriginPreview.text = sizeText(canvasSize)
        binding.canvasLevel.text = "Lv.$level"
        // Starts with the current size chosen, so finishing without a change reports changed as
        // false.
        updateSize(canvasSize)
    }

    fun show() {
        binding.root.slideUpIn()
    }

    fun setStartHideAnimFun(function: (Int?, () -> Unit) -> Unit) {
        startHideAnimFun = function
    }

    fun setEndRemoveViewFun(function: (Boolean) -> Unit) {
        endRemoveViewFun = function
    }

    /**
     * The only place that sets size. It shows the number, marks every tile equal to it and
     * disables minus at the floor. With originSize 64, choosing 64 selects both the medium tile
     * and the origin tile.
     */
    private fun updateSize(newSize: Int) {
        size = newSize
        binding.canvasCustomSizeTv.text = newSize.toString()
        binding.clMinPreviewLayout.isSelected = newSize == SIZE_MIN_PRESET
        binding.clMediumPreviewLayout.isSelected = newSize == SIZE_MEDIUM_PRESET
        binding.clMaxPreviewLayout.isSelected = newSize == SIZE_MAX_PRESET
        binding.clOriginLayout.isSelected = newSize == originSize
        // Only minus is disabled at its limit; plus stays enabled at MAX_SIZE so onClick can show
        // a toast instead.
        binding.canvasCustomReduceIcon.isEnabled = newSize > MIN_SIZE
    }

    /**
     * Passes the side twice so the label describes a square canvas.
     */
    private fun sizeText(side: Int): String = context.getString(R.string.public_image_size, side.toString(), side.toString())

    private fun requestHide(result: Int?) {
        if (hiding) return
        hiding = true
        // With origin 64, finishing at 64 gives false, finishing at 65 gives true, and any cancel
        // gives false.
        changed = result != null && result != originSize
        val hide = { binding.root.slideDownOut { endRemoveViewFun?.invoke(changed) } }
        // The invoke returns Unit, so the elvis runs hide only when no start callback is set. A
        // set callback decides when to call hide, and endRemoveViewFun fires only after it does.
        startHideAnimFun?.invoke(result, hide) ?: hide()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.clMinPreviewLayout -> updateSize(SIZE_MIN_PRESET)
            R.id.clMediumPreviewLayout -> updateSize(SIZE_MEDIUM_PRESET)
            R.id.clMaxPreviewLayout -> updateSize(SIZE_MAX_PRESET)
            R.id.clOriginLayout -> updateSize(originSize)
            // Checks the floor again, so size stays at or above MIN_SIZE whatever the button
            // state.
            R.id.canvasCustomReduceIcon -> if (size > MIN_SIZE) updateSize(size - 1)
            R.id.canvasCustomIncreaseIcon -> {
                // At 200 the size stays put and a toast reports the limit.
                if (size >= MAX_SIZE) {
                    Toast.makeText(context, R.string.un_open_max_canvas, Toast.LENGTH_SHORT).show()
                } else {
                    updateSize(size + 1)
                }
            }

            R.id.canvasSizeFinishTv -> requestHide(size)
            R.id.ivCanvasSizeClose, R.id.canvasSizeCancelTv -> requestHide(null)
            else -> if (v === this) requestHide(null)
        }
    }

    /**
     * The presets 32, 64 and 128 lie inside 10..200, so stepping can also reach them.
     */
    companion object {
        private const val MIN_SIZE = 10
        private const val MAX_SIZE = 200
        private const val SIZE_MIN_PRESET = 32
        private const val SIZE_MEDIUM_PRESET = 64
        private const val SIZE_MAX_PRESET = 128
    }
}
