/*
 * A bottom panel that shows one original color beside the color that will replace it. Tapping the
 * new-color swatch, its icon or the color row hands the bound BeanPicColorInfo to
 * showColorListView so the host can open a color list. Finish passes the bound info to
 * startHideAnimFun, every cancel path passes null, and only the first request counts. The class
 * has no show method, so sliding it in is left to the host.
 */
package com.obtetro.velravia.marker.android.ui.pic.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.bean.BeanPicColorInfo
import com.obtetro.velravia.marker.android.bean.ColorInfo
import com.obtetro.velravia.marker.android.databinding.LayoutColorChangeViewBinding
import com.obtetro.velravia.marker.android.view.slideDownOut

/**
 * 替换颜色面板：显示原色和要换成的颜色，点新颜色打开色卡列表选择。
 */
class ColorChangeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private val binding = LayoutColorChangeViewBinding.inflate(LayoutInflater.from(context), this, false)

    /**
     * Last bound info. Until bindInfo runs it is null, the color-list taps do nothing, and finish
     * reports null just as cancel does.
     */
    private var info: BeanPicColorInfo? = null
    /**
     * Receives the bound info when any of the new-color areas is tapped.
     */
    private var showColorListView: ((BeanPicColorInfo) -> Unit)? = null

    /**
     * Gets the bound info on finish, null on cancel, and a function that plays the hide animation.
     */
    private var startHideAnimFun: ((BeanPicColorInfo?, () -> Unit) -> Unit)? = null
    /**
     * Runs once the slide-out ends; unlike the canvas size panel, it gets no changed flag.
     */
    private var endRemoveViewFun: (() -> Unit)? = null
    /**
     * Latched by the first requestHide and never reset.
     */
    private var hiding = false

    init {
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        binding.tvColorChangeTitle.setText(R.string.color_change_title)
        binding.tvColorChangeContent.setText(R.string.color_change)
        binding.tvColorChangeCancel.setText(R.string.cancel_str)
        binding.tvColorChangeFinish.setText(R.string.confirm_str)
        setOnClickListener(this)
        binding.root.setOnClickListener(this)
        binding.tvColorChangeNewColor.setOnClickListener(this)
        binding.ivColorChangeNewColorIcon.setOnClickListener(this)
        binding.clColorChangeColorLayout.setOnClickListener(this)
        binding.ivColorChangedClose?.setOnClickListener(this)
        binding.tvColorChangeCancel.setOnClickListener(this)
        binding.tvColorChangeFinish.setOnClickListener(this)
    }

    /**
     * Shows the origin color and the replacement; without a replacement the origin is shown in
     * both places.
     */
    fun bindInfo(info: BeanPicColorInfo) {
        this.info = info
        showColor(binding.tvColorChangeOriginColor, info.originColorInfo)
        // An info with no changeColorInfo shows the origin color in both swatches.
        showColor(binding.tvColorChangeNewColor, info.changeColorInfo ?: info.originColorInfo)
    }

    fun setShowColorListView(function: (BeanPicColorInfo) -> Unit) {
        showColorListView = function
    }

    fun setStartHideAnimFun(function: (BeanPicColorInfo?, () -> Unit) -> Unit) {
        startHideAnimFun = function
    }

    fun setEndRemoveViewFun(function: () -> Unit) {
        endRemoveViewFun = function
    }

    private fun showColor(view: AppCompatTextView, colorInfo: ColorInfo) {
        // The swatch's background is the color itself and its text is the color's tag; the text
        // color is chosen by luminance below.
        view.setBackgroundColor(colorInfo.color)
        view.text = colorInfo.colorTag
        // Light text on dark colors, dark text on light ones.
        view.setTextColor(if (Color.luminance(colorInfo.color) < 0.5f) Color.WHITE else Color.BLACK)
    }

    private fun requestHide(result: BeanPicColorInfo?) {
        if (hiding) return
        hiding = true
        val hide = { binding.root.slideDownOut { endRemoveViewFun?.invoke() } }
        // Without a start callback the slide-out runs at once; with one, that callback must call
        // hide before endRemoveViewFun fires.
        startHideAnimFun?.invoke(result, hide) ?: hide()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Three tap targets share one action, so the whole swatch row opens the list.
            R.id.tvColorChangeNewColor, R.id.ivColorChangeNewColorIcon, R.id.clColorChangeColorLayout -> {
                // Ignored until bindInfo has run.
                info?.let { showColorListView?.invoke(it) }
            }

            // Reports the bound info as it stands, whether or not the list was opened.
            R.id.tvColorChangeFinish -> requestHide(info)
            R.id.ivColorChangedClose, R.id.tvColorChangeCancel -> requestHide(null)
            else -> if (v === this) requestHide(null)
        }
    }
}
