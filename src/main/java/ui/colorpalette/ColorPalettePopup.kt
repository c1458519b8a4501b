/*
 * Shows a popup color picker in which a two-ring picker, a hex text field and three R/G/B seek
 * bars edit one shared color. Every edit path funnels into setColor, which stores the color and
 * refreshes the other widgets; the isSettingText and isSettingProgress flags keep that refresh
 * from re-entering setColor through the widgets' own listeners. The popup's width depends on
 * whether the device is a tablet and on the orientation, and showAt positions it next to the
 * anchor view. The chosen color is reported to the listener when the popup is dismissed, unless
 * dismissWithoutNotify was used.
 */
package ui.colorpalette

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.PopupWindow
import app.screen.TemplateConfig
import com.base.module.tools.model_base.tools.Logger
import com.base.module.tools.model_base.tools.dpToPx
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IColorValueListener
import com.obtetro.velravia.marker.android.databinding.DialogColorPaletteBinding
import com.obtetro.velravia.marker.pixelpaint.tools.ColorMath

/**
 * The orientation argument is compared with Configuration.ORIENTATION_LANDSCAPE and affects both
 * the width and where showAt places the popup.
 */
class ColorPalettePopup(
    mContext: Context,
    initialColor: Int = Color.RED,
    orientation: Int,
    listener: IColorValueListener? = null
) : PopupWindow() {

    /**
     * True only while setColor writes the hex field, so afterTextChanged skips that write.
     */
    private var isSettingText = false
    /**
     * True only while setColor moves the seek bars, so their listeners skip those moves.
     */
    private var isSettingProgress = false
    private var selectedColor = initialColor
    private val binding: DialogColorPaletteBinding
    /**
     * Evaluated once at construction, so a later rotation does not change the width or the
     * placement branch.
     */
    private val isPadLandscape: Boolean = TemplateConfig.isTablet && orientation == Configuration.ORIENTATION_LANDSCAPE
    private var colorListener: IColorValueListener? = listener
    /**
     * Read by dismiss; dismissWithoutNotify sets it to false and nothing sets it back, so later
     * dismissals of this instance skip the callback too.
     */
    private var notifyOnDismiss: Boolean

    init {
        binding = DialogColorPaletteBinding.bind(
            View.inflate(mContext, R.layout.dialog_color_palette, null)
        )
        notifyOnDismiss = true
        if (Logger.isEnabled()) {
            "ColorPalette devicePad = ${TemplateConfig.isTablet}  " +
                    "mIsPadLandscape = $isPadLandscape"
        }
        // On a phone with shortSide 1080 the width is (1080 * 0.83).toInt() = 896; on a landscape
        // tablet the popup wraps its content instead.
        val finalWidth = if (TemplateConfig.isTablet) {
            if (isPadLandscape) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                (TemplateConfig.shortSide * 0.56f).toInt()
            }
        } else {
            (TemplateConfig.shortSide * 0.83f).toInt()
        }
        width = finalWidth
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = true
        // 点击popup外部取消弹窗
        setBackgroundDrawable(ColorDrawable(0))
        // Runs after binding and the window settings are in place, and ends by pushing the initial
        // color into every widget.
        setupListeners()
    }

    /**
     * Closes the window first, then passes the listener the hue truncated to an Int (0..359)
     * together with the full color.
     */
    override fun dismiss() {
        super.dismiss()
        if (notifyOnDismiss) {
            // 在浮窗关闭时进行颜色回调
            val hsv = FloatArray(3)
            android.graphics.Color.colorToHSV(selectedColor, hsv)
            colorListener?.onColorChanged(hsv[0].toInt(), selectedColor)
        }
    }

    private fun setupNumberInput() {
        binding.dialogPaletteColorNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Only a complete six-digit hex string changes the color, so partial input while
            // typing is ignored.
            override fun afterTextChanged(s: Editable?) {
                // 如果正在程序化设置文本，忽略此次回调
                if (isSettingText) {
                    return
                }
                (s?.toString() ?: "").let { input ->
                    val colorInt = parseHexColor(input)
                    if (colorInt != null) {
                        setColor(colorInt, updateList = true, updateSeekBar = true)
                    }
                }
            }
        })
        // Done hides nothing by itself; it clears focus and reports the action as handled.
        binding.dialogPaletteColorNumber.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.dialogPaletteColorNumber.clearFocus()
                true
            } else {
                false
            }
        }
        // Selecting all text on focus lets a typed value replace the whole current hex string.
        binding.dialogPaletteColorNumber.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.dialogPaletteColorNumber.selectAll()
            }
        }
    }

    /**
     * The maxima must be 255 so each progress maps directly to a color channel value.
     */
    private fun setupSeekBars() {
        binding.dialogPaletteColorRedSeekBar.maxProgress = 255
        binding.dialogPaletteColorGreenSeekBar.maxProgress = 255
        binding.dialogPaletteColorBlueSeekBar.maxProgress = 255

        // R SeekBar 监听器
        binding.dialogPaletteColorRedSeekBar.setOnProgressChangedListener { progress, fromUser ->
            updateColorFromSeekBars(fromUser)
        }
        binding.dialogPaletteColorGreenSeekBar.setOnProgressChangedListener { progress, fromUser ->
            updateColorFromSeekBars(fromUser)

        }
        binding.dialogPaletteColorBlueSeekBar.setOnProgressChangedListener { progress, fromUser ->
            updateColorFromSeekBars(fromUser)
        }
    }
    /**
     * updateSeekBar = false leaves the bars alone while the user drags one, and the fromUser check
     * ignores programmatic setProgress calls.
     */
    private fun updateColorFromSeekBars(
        fromUser: Boolean,
    ) {
        if (!fromUser || isSettingProgress) return
        setColor(
            Color.rgb(
                binding.dialogPaletteColorRedSeekBar.progress,
                binding.dialogPaletteColorGreenSeekBar.progress,
                binding.dialogPaletteColorBlueSeekBar.progress
            ),
            updateList = true,
            updateSeekBar = false
        )
    }
    private fun setupListeners() {
        // updateList = false keeps setColor from pushing the color back into the picker that just
        // produced it.
        binding.dialogPaletteDualRingPicker.setOnColorChangedListener { newColor ->
            setColor(newColor, updateList = false, updateSeekBar = true)
        }
        setupSeekBars()
        setupNumberInput()
        setColor(selectedColor, updateList = true, updateSeekBar = true)
    }

    /**
     * Trims the input, drops one leading '#' and requires exactly six hex digits, so "#ff8800"
     * yields the opaque color FF8800 while "FFF" or "80FF8800" yield null.
     */
    private fun parseHexColor(input: String): Int? {
        val trimmed = input.trim()
        if (trimmed.isEmpty()) {
            return null
        }
        var hex = trimmed
        if (hex.startsWith("#")) {
            hex = hex.substring(1)
        }
        if (hex.length != 6) return null
        for (char in hex) {
            if (char !in '0'..'9' && char !in 'a'..'f' && char !in 'A'..'F') {
                return null
            }
        }
        return runCatching {
            // The digit check above already rules out malformed input; runCatching turns any
            // remaining parse failure into null.
            Color.parseColor("#${hex.uppercase()}")
        }.getOrNull()
    }

    fun showAt(
        mView: View,
        centerX: Float,
        bottomY: Float,
    ) {
        // Measuring first gives measuredHeight a value, which the tablet-landscape placement needs
        // before the window is shown.
        contentView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        if (Logger.isEnabled()) {
            "PopupColorPalette showView centerX = $centerX  bottomY = $bottomY  " +
                    "width = $width  height = $height"
        }
        // In landscape on a tablet the popup sits beside the anchor: with centerX 100 and an
        // anchor width of 200, x = 100 + 100 = 200, and it is raised by half the anchor height
        // plus a third of its own height.
        if (isPadLandscape) {
            showAtLocation(
                mView,
                Gravity.START or Gravity.TOP,
                (centerX + mView.width / 2.0f).toInt(),
                (bottomY - mView.height / 2.0f - contentView.measuredHeight * 0.33333334f).toInt()
            )
        } else {
            // Otherwise it is centered under centerX and placed 8dp below bottomY; with a width of
            // 896 and centerX 540, x = 540 - 448 = 92.
            showAtLocation(
                mView,
                Gravity.START or Gravity.TOP,
                (centerX - width / 2.0f).toInt(),
                (bottomY + dpToPx(8.0f)).toInt()
            )
        }
    }

    /**
     * updateList controls whether the ring picker is moved and updateSeekBar whether the bars are
     * moved; the caller whose widget produced the color clears its own flag.
     */
    private fun setColor(newColor: Int, updateList: Boolean, updateSeekBar: Boolean) {
        selectedColor = newColor

        val r = Color.red(newColor)
        val g = Color.green(newColor)
        val b = Color.blue(newColor)

        val hexColor = ColorMath.toHexColor(newColor).uppercase()

        // 更新当前选中颜色
        binding.dialogPaletteColor.curSelectColor = newColor

        // 更新 hex 颜色文本框文本
        if (binding.dialogPaletteColorNumber.text?.toString() != hexColor) {
            // The text is only rewritten when it differs, which avoids resetting the cursor while
            // the user types a value that already matches.
            isSettingText = true
            binding.dialogPaletteColorNumber.setText(hexColor)
            // 只有在输入框有焦点时才设置选择位置
            if (binding.dialogPaletteColorNumber.hasFocus()) {
                binding.dialogPaletteColorNumber.setSelection(hexColor.length)
            }
            isSettingText = false
        }

        // 更新 R/G/B 文本框文本
        binding.dialogPaletteColorRed.text = r.toString()
        binding.dialogPaletteColorGreen.text = g.toString()
        binding.dialogPaletteColorBlue.text = b.toString()

        // 更新 SeekBar 进度
        if (updateSeekBar) {
            isSettingProgress = true
            binding.dialogPaletteColorRedSeekBar.setProgress(r)
            binding.dialogPaletteColorGreenSeekBar.setProgress(g)
            binding.dialogPaletteColorBlueSeekBar.setProgress(b)
            isSettingProgress = false
        }

        // 更新 SeekBar 的渐变色
        updateSeekBarGradients(r, g, b)

        // 更新双环取色器颜色
        if (updateList) {
            binding.dialogPaletteDualRingPicker.setSelectedColor(newColor, false)
        }
    }

    /**
     * Each bar's gradient runs its own channel from 0 to 255 and keeps the other two at their
     * current values; for r=10, g=20, b=30 the red bar goes from rgb(0,20,30) to rgb(255,20,30).
     */
    private fun updateSeekBarGradients(r: Int, g: Int, b: Int) {
        // R SeekBar 渐变: 0 -> 255 保持 G, B 不变
        val startColorRed = Color.rgb(0, g, b)
        val endColorRed = Color.rgb(255, g, b)
        binding.dialogPaletteColorRedSeekBar.setColors(startColorRed, endColorRed)
        // 更新 R SeekBar 滑块颜色为渐变最后一个颜色
        binding.dialogPaletteColorRedSeekBar.setThumbColor(endColorRed)

        // G SeekBar 渐变: 0 -> 255 保持 R, B 不变
        val startColorGreen = Color.rgb(r, 0, b)
        val endColorGreen = Color.rgb(r, 255, b)
        binding.dialogPaletteColorGreenSeekBar.setColors(startColorGreen, endColorGreen)
        // 更新 G SeekBar 滑块颜色为渐变最后一个颜色
        binding.dialogPaletteColorGreenSeekBar.setThumbColor(endColorGreen)

        // B SeekBar 渐变: 0 -> 255 保持 R, G 不变
        val startColorBlue = Color.rgb(r, g, 0)
        val endColorBlue = Color.rgb(r, g, 255)
        binding.dialogPaletteColorBlueSeekBar.setColors(startColorBlue, endColorBlue)
        // 更新 B SeekBar 滑块颜色为渐变最后一个颜色
        binding.dialogPaletteColorBlueSeekBar.setThumbColor(endColorBlue)
    }

    /**
     * The flag must be cleared before dismiss, because dismiss reads it after closing the window.
     */
    fun dismissWithoutNotify() {
        notifyOnDismiss = false
        dismiss()
    }
}
