/*
 * Lets the user pick an RGB color through three linked inputs: a dual-ring wheel, three 0–255 seek
 * bars and a hex text field. Every input funnels into applyColor, which stores currentColor and
 * pushes the value back to the other views. Two suppress flags stop those programmatic updates
 * from re-triggering the input listeners in a loop. Confirming dismisses the dialog and reports
 * the integer hue together with the final color to the optional listener.
 */
package com.obtetro.velravia.marker.android.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IColorValueListener
import com.obtetro.velravia.marker.android.databinding.DialogColorPaletteBinding
import com.obtetro.velravia.marker.pixelpaint.tools.ColorUtils

//调色盘弹窗
class DialogColorPalette(
    mContext: Context,
    private var currentColor: Int = Color.RED,
    private var colorListener : IColorValueListener? = null
) : Dialog(mContext) {

    /**
     * Set while applyColor rewrites the hex field, so afterTextChanged ignores that edit.
     */
    private var suppressTextCallback = false
    /**
     * Set while applyColor moves the seek bars, so their change callbacks are ignored.
     */
    private var suppressSeekBarCallback = false

    private val binding = DialogColorPaletteBinding.bind(View.inflate(mContext,R.layout.dialog_color_palette,null))

    init {
        setupViews(mContext)
    }

    /**
     * 颜色编号的输入框
     */
    private fun setupNumberInput() {
        binding.dialogPaletteColorNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Without this guard, setText inside applyColor would re-enter applyColor.
                if (suppressTextCallback) return
                val text = s?.toString().orEmpty()
                // Partial or invalid input yields null and is ignored, so the color changes only
                // once a full six-digit code is typed.
                val parsed = parseHexColor(text)
                if (parsed != null) {
                    applyColor(parsed, updateWheel = true, updateSeekBars = true)
                }
            }
        })
        // The Done key clears focus and consumes the action, while any other action is left to the
        // default handling.
        binding.dialogPaletteColorNumber.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.dialogPaletteColorNumber.clearFocus()
                true
            } else {
                false
            }
        }
        // Selecting everything on focus makes typing replace the whole code rather than insert
        // into it.
        binding.dialogPaletteColorNumber.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.dialogPaletteColorNumber.selectAll()
            }
        }
    }


    /**
     * 颜色的seekBar进度条的初始化
     */
    private fun setupSeekBars() {
        // 255 matches the 0–255 channel range that Color.rgb expects.
        binding.dialogPaletteColorRedSeekBar.maxProgress = 255
        binding.dialogPaletteColorGreenSeekBar.maxProgress = 255
        binding.dialogPaletteColorBlueSeekBar.maxProgress = 255
        binding.dialogPaletteColorRedSeekBar.setOnProgressChangedListener { _, fromUser -> updateColorFromSeekBars(fromUser) }
        binding.dialogPaletteColorGreenSeekBar.setOnProgressChangedListener { _, fromUser -> updateColorFromSeekBars(fromUser) }
        binding.dialogPaletteColorBlueSeekBar.setOnProgressChangedListener { _, fromUser -> updateColorFromSeekBars(fromUser) }
    }

    /**
     * 拖动颜色的seekBar
     */
    private fun updateColorFromSeekBars(fromUser: Boolean) {
        // Only user drags are handled; updates made by code are dropped even if they report
        // fromUser.
        if (!fromUser || suppressSeekBarCallback) return
        val r = binding.dialogPaletteColorRedSeekBar.progress
        val g = binding.dialogPaletteColorGreenSeekBar.progress
        val b = binding.dialogPaletteColorBlueSeekBar.progress
        val color = Color.rgb(r, g, b)
        applyColor(color, updateWheel = true, updateSeekBars = false)
    }

    private fun setupViews(mContext: Context) {
        window?.setBackgroundDrawableResource(R.color.trans)
        setContentView(binding.root)
        binding.dialogPaletteDualRingPicker.setOnColorChangedListener { color ->
            applyColor(color, updateWheel = false, updateSeekBars = true)
        }
        setupSeekBars()
        setupNumberInput()
        // This runs after the listeners are attached, so every view starts in sync with the
        // initial color, which is red by default.
        applyColor(currentColor, updateWheel = true, updateSeekBars = true)



        binding.dialogColorPaletteCancelButton.setOnClickListener {
            dismiss()
        }
        binding.dialogColorPaletteConfirmButton.setOnClickListener {
            dismiss()

            // Color.colorToHSV puts the hue, a float from 0 to 360, in hsv[0]. toInt truncates it,
            // so pure green gives 120.
            val hsv = FloatArray(3)
            Color.colorToHSV(currentColor,hsv)


            // A null listener means confirming only closes the dialog.
            colorListener?.onColorChanged(hsv[0].toInt(),currentColor)
        }

    }

    /**
     * 解析颜色
     */
    private fun parseHexColor(input: String): Int? {
        // An empty string or whitespace alone is rejected before any parsing.
        val trimmed = input.trim()
        if (trimmed.isEmpty()) return null
        val cleaned = when {
            trimmed.startsWith("#") -> trimmed.substring(1)
            else -> trimmed
        }
        // Exactly six digits are required, so "#FFF" and eight-digit values with alpha are
        // rejected. For example, "#ff8800" is stripped to "ff8800", which passes.
        if (cleaned.length != 6) return null
        if (cleaned.any { it !in '0'..'9' && it !in 'a'..'f' && it !in 'A'..'F' }) return null
        // Any exception from Color.parseColor becomes null instead of propagating.
        return runCatching { Color.parseColor("#${cleaned.uppercase()}") }.getOrNull()
    }

    /**
     * 应用颜色
     */
    private fun applyColor(color: Int, updateWheel: Boolean, updateSeekBars: Boolean) {
        // currentColor is updated first, so the confirm button always reports the latest value.
        currentColor = color
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)

        val hex = ColorUtils.toHexEncoding(color).uppercase()

        binding.dialogPaletteColor.curSelectColor = color
        // The field is rewritten only when its text differs from the new code, which avoids
        // resetting the user's input.
        if (binding.dialogPaletteColorNumber.text?.toString() != hex) {
            suppressTextCallback = true
            binding.dialogPaletteColorNumber.setText(hex)
            if (binding.dialogPaletteColorNumber.hasFocus()) {
                // Moving the cursor to the end keeps typing natural when the field is focused.
                binding.dialogPaletteColorNumber.setSelection(hex.length)
            }
            suppressTextCallback = false
        }
        binding.dialogPaletteColorRed.setText(red.toString())
        binding.dialogPaletteColorGreen.setText(green.toString())
        binding.dialogPaletteColorBlue.setText(blue.toString())

        // The caller skips this step when the change came from the seek bars themselves.
        if (updateSeekBars) {
            suppressSeekBarCallback = true
            binding.dialogPaletteColorRedSeekBar.setProgress(red)
            binding.dialogPaletteColorGreenSeekBar.setProgress(green)
            binding.dialogPaletteColorBlueSeekBar.setProgress(blue)
            suppressSeekBarCallback = false
        }

        // The gradients are refreshed on every change, because each one depends on the other two
        // channels.
        updateSeekBarGradients(red, green, blue)

        // This is skipped when the wheel is the source, so its own selection is not echoed back.
        if (updateWheel) {
            binding.dialogPaletteDualRingPicker.setSelectedColor(color, false)
        }
    }


    /**
     * 更新Seek-Bar渐变条
     */
    private fun updateSeekBarGradients(red: Int, green: Int, blue: Int) {
        // Each bar shows the colors its channel sweeps while the other two stay fixed, and its
        // thumb takes the full-channel end color. For example, with (100, 50, 200) the red bar
        // runs from (0, 50, 200) to (255, 50, 200).
        val redStart = Color.rgb(0, green, blue)
        val redEnd = Color.rgb(255, green, blue)
        val greenStart = Color.rgb(red, 0, blue)
        val greenEnd = Color.rgb(red, 255, blue)
        val blueStart = Color.rgb(red, green, 0)
        val blueEnd = Color.rgb(red, green, 255)
        binding.dialogPaletteColorRedSeekBar.setColors(redStart, redEnd)
        binding.dialogPaletteColorRedSeekBar.setThumbColor(redEnd)
        binding.dialogPaletteColorGreenSeekBar.setColors(greenStart, greenEnd)
        binding.dialogPaletteColorGreenSeekBar.setThumbColor(greenEnd)
        binding.dialogPaletteColorBlueSeekBar.setColors(blueStart, blueEnd)
        binding.dialogPaletteColorBlueSeekBar.setThumbColor(blueEnd)
    }


}
