/*
 * A bottom panel with three seek bars for brightness, contrast and saturation that turns their
 * values into a ColorMatrixColorFilter. While a bar moves, only the number labels change. On
 * release the panel builds a filter from all three current values and sends it to effectListener.
 * Finish reports true and cancel reports null to startHideAnimFun, with the same hide-once flow as
 * the other panels. Cancel sends no new filter.
 */
package com.obtetro.velravia.marker.android.ui.pic.view

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.ISeekBarEventListener
import com.obtetro.velravia.marker.android.databinding.LayoutColorEffectViewBinding
import com.obtetro.velravia.marker.android.view.slideDownOut
import com.obtetro.velravia.marker.android.view.slideUpIn

/**
 * 效果调节面板：亮度、对比度、饱和度（各 -100..100），松手时回调新的颜色滤镜。
 */
class ColorEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val binding = LayoutColorEffectViewBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * Gets the filter for all three values each time a bar is released.
     */
    private var effectListener: ((ColorMatrixColorFilter?) -> Unit)? = null

    /**
     * Gets true on finish, null on cancel, and a function that plays the hide animation.
     */
    private var startHideAnimFun: ((Boolean?, () -> Unit) -> Unit)? = null
    private var endRemoveViewFun: (() -> Unit)? = null
    /**
     * All three values start at 0, which makes createFilter the identity: saturation 1, scale 1,
     * offset 0.
     */
    private var brightness = 0
    private var contrast = 0
    private var saturation = 0
    private var hiding = false

    init {
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        binding.tvSaturationTitle.setText(R.string.color_richness__saturation)
        binding.tvColorEffectCancel?.setText(R.string.cancel_str)
        binding.tvColorEffectFinish.setText(R.string.confirm_str)
        // Each bar gets its own listener that writes only its own value; the filter always
        // combines all three.
        binding.svBrightnessProgress.iListener = seekBarListener { brightness = it }
        binding.svContrastProgress.iListener = seekBarListener { contrast = it }
        binding.svSaturationProgress.iListener = seekBarListener { saturation = it }
        setOnClickListener(this)
        binding.root.setOnClickListener(this)
        binding.ivColorEffectClose?.setOnClickListener(this)
        binding.tvColorEffectCancel?.setOnClickListener(this)
        binding.tvColorEffectFinish.setOnClickListener(this)
        // Shows 0 for each value before any bar moves.
        updateNumbers()
    }

    fun show() {
        binding.root.slideUpIn()
    }

    /**
     * The listener takes a nullable filter, though createFilter always returns one.
     */
    fun setMEffectListener(listener: (ColorMatrixColorFilter?) -> Unit) {
        effectListener = listener
    }

    fun setStartHideAnimFun(function: (Boolean?, () -> Unit) -> Unit) {
        startHideAnimFun = function
    }

    fun setEndRemoveViewFun(function: () -> Unit) {
        endRemoveViewFun = function
    }

    /**
     * Numbers follow the finger; the filter is sent only on release.
     */
    private fun seekBarListener(update: (Int) -> Unit) = object : ISeekBarEventListener {
        override fun onSeekBarProgressChanged(progress: Int) {
            update(progress)
            updateNumbers()
        }

        // Writes the final progress again so the filter uses it even if no change event carried
        // it, then sends the filter.
        override fun onSeekBarProgressFinished(progress: Int) {
            update(progress)
            updateNumbers()
            effectListener?.invoke(createFilter())
        }
    }

    private fun updateNumbers() {
        binding.tvBrightnessNumber.text = brightness.toString()
        binding.tvContrastNum.text = contrast.toString()
        binding.tvSaturationNum.text = saturation.toString()
    }

    /**
     * Saturation scales from gray (at -100) to double (at 100); contrast scales around mid-gray
     * the same way; brightness adds up to ±128 to each channel.
     */
    private fun createFilter(): ColorMatrixColorFilter {
        // Saturation comes first: -100 gives factor 0 (gray), 0 gives 1, and 100 gives 2.
        val matrix = ColorMatrix().apply { setSaturation(1f + saturation / 100f) }
        // Contrast 50 gives scale 1.5; -100 gives 0, which flattens every channel to the offset.
        val scale = 1f + contrast / 100f
        // Centers the scale on 128 and adds brightness times 1.28. With contrast 50 and brightness
        // 0 the offset is 128 * (1 - 1.5) = -64, so 128 maps to 1.5 * 128 - 64 = 128. With
        // contrast 0 and brightness 100 the offset is 128.
        val offset = 128f * (1f - scale) + brightness * 1.28f
        // postConcat applies scale and offset after saturation, so they act on the already
        // adjusted colors; alpha passes through unchanged.
        matrix.postConcat(
            ColorMatrix(
                floatArrayOf(
                    scale, 0f, 0f, 0f, offset,
                    0f, scale, 0f, 0f, offset,
                    0f, 0f, scale, 0f, offset,
                    0f, 0f, 0f, 1f, 0f
                )
            )
        )
        return ColorMatrixColorFilter(matrix)
    }

    /**
     * Only the first finish or cancel starts the hide; later taps return here.
     */
    private fun requestHide(result: Boolean?) {
        if (hiding) return
        hiding = true
        val hide = { binding.root.slideDownOut { endRemoveViewFun?.invoke() } }
        startHideAnimFun?.invoke(result, hide) ?: hide()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Finish reports only true; the values reached the host through effectListener on each
            // release.
            R.id.tvColorEffectFinish -> requestHide(true)
            R.id.ivColorEffectClose, R.id.tvColorEffectCancel -> requestHide(null)
            else -> if (v === this) requestHide(null)
        }
    }
}
