/*
 * Edit-screen panel where the user picks a canvas size, reported back as a single side value.
 * bindData takes the canvas width as the origin size. The preset buttons and +/- change the
 * working size through updateSize, which keeps the number and the selected states in step. Finish
 * and cancel go through requestHide. It hands the result, null when nothing changed, and a hide
 * function to startHideAnimFun; the slide-down animation then ends in endRemoveViewFun. The hiding
 * flag stops a second finish or cancel until resetSize clears it.
 */
package com.obtetro.velravia.marker.android.activity.edit.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.databinding.LayoutViewCanvasSizeBinding
import com.obtetro.velravia.marker.android.view.slideDownOut
import com.obtetro.velravia.marker.android.view.slideUpIn
import com.obtetro.velravia.marker.pixelpaint.bean.PixelRuntimeData

/**
 * 编辑页的画布尺寸面板：小/中/大/原尺寸预设，或用 +/- 自定义（MIN_SIZE..MAX_SIZE）。
 */
class CanvasSizeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Inflated with attachToParent true, so the binding root, which the show and hide animations
     * move, sits inside this FrameLayout.
     */
    private val binding = LayoutViewCanvasSizeBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Gets the new size on finish (null when unchanged or cancelled) and a function that plays the
     * hide animation; the caller may hold it back, e.g. while asking before a clip.
     */
    private var startHideAnimFun: ((Int?, () -> Unit) -> Unit)? = null
    /**
     * Runs once the slide-down animation has finished, after finish or cancel.
     */
    private var endRemoveViewFun: (() -> Unit)? = null
    /**
     * The width set in bindData. Finish reports null while size equals it, and the origin button
     * goes back to it.
     */
    private var originSize = 0
    /**
     * The working size shown in canvasCustomSizeTv; only updateSize changes it.
     */
    private var size = 0
    /**
     * Set by the first requestHide; while true, further finish and cancel taps do nothing.
     */
    private var hiding = false

    init {
        binding.canvasTitleTv.setText(R.string.canvas_size_title)
        binding.canvasSizeTitleTv.setText(R.string.canvas_size)
        binding.canvasTitleCustomSize.setText(R.string.custom_size)
        binding.canvasSizeCancelTv.setText(R.string.cancel_str)
        binding.canvasSizeFinishTv.setText(R.string.confirm_str)
        binding.tvMinPreview.text = sizeText(SIZE_MIN_PRESET)
        binding.tvMediumPreview.text = sizeText(SIZE_MEDIUM_PRESET)
        binding.tvMaxPreview.text = sizeText(SIZE_MAX_PRESET)
        // This label shows MAX_SIZE, the cap that the increase button enforces.
        binding.canvasNormalMaxSize.text = sizeText(MAX_SIZE)
        binding.tvMinPreview.setOnClickListener(this)
        binding.tvMediumPreview.setOnClickListener(this)
        binding.tvMaxPreview.setOnClickListener(this)
        binding.tvOriginPreview.setOnClickListener(this)
        binding.canvasCustomReduceIcon.setOnClickListener(this)
        binding.canvasCustomIncreaseIcon.setOnClickListener(this)
        binding.canvasSizeCancelTv.setOnClickListener(this)
        binding.canvasSizeFinishTv.setOnClickListener(this)
    }

    /**
     * Starts from the canvas's current width.
     */
    fun bindData(data: PixelRuntimeData) {
        // Only the width is read; the canvas height plays no part in the size.
        originSize = data.width
        binding.tvOriginPreview.text = sizeText(originSize)
        updateSize(originSize)
    }

    fun startShowAnim() {
        binding.root.slideUpIn()
    }

    fun setStartHideAnimFun(function: (Int?, () -> Unit) -> Unit) {
        startHideAnimFun = function
    }

    fun setEndRemoveViewFun(function: () -> Unit) {
        endRemoveViewFun = function
    }

    /**
     * Goes back to the size given to bindData and lets finish and cancel work again, e.g. after
     * the caller declined a clip.
     */
    fun resetSize() {
        hiding = false
        updateSize(originSize)
    }

    private fun updateSize(newSize: Int) {
        size = newSize
        binding.canvasCustomSizeTv.text = newSize.toString()
        // More than one button can be selected at once. For example, an origin of 64 marks both
        // the medium and the origin button.
        binding.tvMinPreview.isSelected = newSize == SIZE_MIN_PRESET
        binding.tvMediumPreview.isSelected = newSize == SIZE_MEDIUM_PRESET
        binding.tvMaxPreview.isSelected = newSize == SIZE_MAX_PRESET
        binding.tvOriginPreview.isSelected = newSize == originSize
        // Decrease is greyed out at MIN_SIZE. Increase stays enabled and shows a toast at MAX_SIZE
        // instead.
        binding.canvasCustomReduceIcon.isEnabled = newSize > MIN_SIZE
    }

    private fun sizeText(side: Int): String = context.getString(R.string.public_image_size, side.toString(), side.toString())

    private fun requestHide(result: Int?) {
        if (hiding) return
        hiding = true
        // Built here but not run, so a startHideAnimFun decides when the panel actually slides
        // away.
        val hide = { binding.root.slideDownOut { endRemoveViewFun?.invoke() } }
        // With no startHideAnimFun the panel hides at once. With one, the panel stays up with
        // hiding set until the caller runs hide or calls resetSize.
        startHideAnimFun?.invoke(result, hide) ?: hide()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvMinPreview -> updateSize(SIZE_MIN_PRESET)
            R.id.tvMediumPreview -> updateSize(SIZE_MEDIUM_PRESET)
            R.id.tvMaxPreview -> updateSize(SIZE_MAX_PRESET)
            R.id.tvOriginPreview -> updateSize(originSize)
            // From 11, one tap gives 10, and after that decrease is disabled and ignored.
            R.id.canvasCustomReduceIcon -> if (size > MIN_SIZE) updateSize(size - 1)
            R.id.canvasCustomIncreaseIcon -> {
                if (size >= MAX_SIZE) {
                    Toast.makeText(context, R.string.un_open_max_canvas, Toast.LENGTH_SHORT).show()
                } else {
                    updateSize(size + 1)
                }
            }

            // Finish reports null when the size is back at the origin. For example, origin 64,
            // then +1, then −1 reports null, the same as cancel.
            R.id.canvasSizeFinishTv -> requestHide(if (size == originSize) null else size)
            R.id.canvasSizeCancelTv -> requestHide(null)
        }
    }

    companion object {
        /**
         * The custom range is 10 to 200, and the presets 32, 64 and 128 fall inside it. originSize
         * from bindData is not checked against this range.
         */
        private const val MIN_SIZE = 10
        private const val MAX_SIZE = 200
        private const val SIZE_MIN_PRESET = 32
        private const val SIZE_MEDIUM_PRESET = 64
        private const val SIZE_MAX_PRESET = 128
    }
}
