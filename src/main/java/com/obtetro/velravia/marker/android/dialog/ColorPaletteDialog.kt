/*
 * Shows a color picker dialog in which a dual-ring wheel, three RGB seek bars and a hex text field
 * edit one shared color. Every input path ends in setColor, which stores the value in
 * selectedColor and pushes it to the preview, the hex field, the number labels, the seek bars and
 * the wheel. The caller can skip the view that produced the change. The flags seekBarUpdating and
 * hexUpdating are raised while setColor writes to views, so that their listeners return early
 * instead of feeding the change back. Confirm reports the hue and the ARGB color to the listener.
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
import com.obtetro.velravia.marker.pixelpaint.tools.ColorMath

class ColorPaletteDialog @JvmOverloads constructor(
    mContext: Context,
    private var selectedColor: Int = Color.RED,
    private var colorListener: IColorValueListener? = null
) : Dialog(mContext) {

    /**
     * The layout is inflated without a parent and only becomes the dialog's content in
     * setUpDialog.
     */
    private val binding = DialogColorPaletteBinding.bind(
        View.inflate(mContext, R.layout.dialog_color_palette, null)
    )

    // Set while the views are updated in code, so their listeners don't feed the change back.
    private var seekBarUpdating = false
    private var hexUpdating = false

    init {
        // This runs after binding is initialized because property initializers and init blocks
        // execute in declaration order, and setUpDialog needs binding.
        setUpDialog(mContext)
    }

    private fun setUpDialog(context: Context) {
        window?.setBackgroundDrawableResource(R.color.trans)
        setContentView(binding.root)

        // A change from the wheel passes includeWheel = false, so the wheel is not set back to the
        // color it just produced; the RGB bars are moved to match.
        binding.dialogPaletteDualRingPicker.setOnColorChangedListener { color ->
            setColor(color, includeWheel = false, updateRgb = true)
        }

        // The bar and hex listeners are attached before the initial setColor, so that call depends
        // on the updating flags to keep them from reacting.
        setupRgbSeekBars()
        setupHexInput()

        setColor(selectedColor, includeWheel = true, updateRgb = true)

        binding.dialogColorPaletteCancelButton.setOnClickListener { dismiss() }

        // Color.colorToHSV puts the hue in hsv[0] in degrees from 0 to 360, and toInt truncates
        // it, so 359.7 is reported as 359; with a null listener nothing is reported.
        binding.dialogColorPaletteConfirmButton.setOnClickListener {
            dismiss()
            val hsv = FloatArray(3)
            Color.colorToHSV(selectedColor, hsv)
            colorListener?.onColorChanged(hsv[0].toInt(), selectedColor)
        }
    }

    private fun setupRgbSeekBars() {
        // A range of 0 to 255 equals the channel range, so progress values go straight into
        // Color.rgb without scaling.
        binding.dialogPaletteColorRedSeekBar.maxProgress = 255
        binding.dialogPaletteColorGreenSeekBar.maxProgress = 255
        binding.dialogPaletteColorBlueSeekBar.maxProgress = 255

        binding.dialogPaletteColorRedSeekBar.setOnProgressChangedListener { _, fromUser ->
            applySeekBarColor(fromUser)
        }
        binding.dialogPaletteColorGreenSeekBar.setOnProgressChangedListener { _, fromUser ->
            applySeekBarColor(fromUser)
        }
        binding.dialogPaletteColorBlueSeekBar.setOnProgressChangedListener { _, fromUser ->
            applySeekBarColor(fromUser)
        }
    }

    private fun applySeekBarColor(fromUser: Boolean) {
        // Changes made in code (fromUser false) and any made while setColor moves the bars are
        // ignored.
        if (!fromUser || seekBarUpdating) return
        val red = binding.dialogPaletteColorRedSeekBar.progress
        val green = binding.dialogPaletteColorGreenSeekBar.progress
        val blue = binding.dialogPaletteColorBlueSeekBar.progress
        // The bars already hold these values, so updateRgb is false; for example, progress 255,
        // 128 and 0 gives the opaque color 0xFFFF8000.
        setColor(Color.rgb(red, green, blue), includeWheel = true, updateRgb = false)
    }

    private fun setupHexInput() {
        binding.dialogPaletteColorNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                if (hexUpdating) return
                val text = s?.toString().orEmpty()
                // Partial input such as "FF8" parses to null and leaves the color unchanged, so
                // the user can keep typing.
                val parsed = text.parseHexColor()
                if (parsed != null) {
                    setColor(parsed, includeWheel = true, updateRgb = true)
                }
            }
        })

        // Done only clears focus and consumes the event; other actions return false and keep their
        // default handling.
        binding.dialogPaletteColorNumber.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.dialogPaletteColorNumber.clearFocus()
                true
            } else {
                false
            }
        }
        // Selecting everything on focus lets new input replace the old value.
        binding.dialogPaletteColorNumber.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) binding.dialogPaletteColorNumber.selectAll()
        }
    }

    /**
     * Returns null for empty text, a length other than six after an optional leading "#", or any
     * non-hex character; "  #ff8000 " trims to "ff8000" and parses to 0xFFFF8000, since six digits
     * give full alpha, and runCatching turns a parse exception into null.
     */
    private fun String.parseHexColor(): Int? {
        var hex = trim()
        if (hex.isEmpty()) return null
        if (hex.startsWith("#")) hex = hex.substring(1)
        if (hex.length != 6) return null
        if (!hex.all { it in '0'..'9' || it in 'a'..'f' || it in 'A'..'F' }) {
            return null
        }
        return runCatching { Color.parseColor("#${hex.uppercase()}") }.getOrNull()
    }

    /**
     * includeWheel and updateRgb let the caller skip the view the color came from; the preview,
     * the hex text, the number labels and the gradients are always refreshed.
     */
    private fun setColor(color: Int, includeWheel: Boolean, updateRgb: Boolean) {
        selectedColor = color
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        val hex = ColorMath.toHexColor(color).uppercase()

        binding.dialogPaletteColor.curSelectColor = color

        // The text is only rewritten when it differs from the uppercased hex, which avoids a
        // setText that would move the caret while the typed value already matches.
        if (binding.dialogPaletteColorNumber.text?.toString() != hex) {
            hexUpdating = true
            binding.dialogPaletteColorNumber.setText(hex)
            // While the field is focused, the caret is put at the end of the rewritten text.
            if (binding.dialogPaletteColorNumber.hasFocus()) {
                binding.dialogPaletteColorNumber.setSelection(hex.length)
            }
            hexUpdating = false
        }

        binding.dialogPaletteColorRed.setText(red.toString())
        binding.dialogPaletteColorGreen.setText(green.toString())
        binding.dialogPaletteColorBlue.setText(blue.toString())

        if (updateRgb) {
            // The flag covers the setProgress calls, so any listener they trigger returns early in
            // applySeekBarColor.
            seekBarUpdating = true
            binding.dialogPaletteColorRedSeekBar.setProgress(red)
            binding.dialogPaletteColorGreenSeekBar.setProgress(green)
            binding.dialogPaletteColorBlueSeekBar.setProgress(blue)
            seekBarUpdating = false
        }

        updateSeekBarGradients(red, green, blue)

        if (includeWheel) {
            binding.dialogPaletteDualRingPicker.setSelectedColor(color, false)
        }
    }

    /**
     * Each bar's gradient sweeps its own channel from 0 to 255 while holding the other two
     * channels fixed, and the thumb takes the end color; with red 200, green 100 and blue 50, the
     * red bar runs from rgb(0,100,50) to rgb(255,100,50).
     */
    private fun updateSeekBarGradients(red: Int, green: Int, blue: Int) {
        val rStart = Color.rgb(0, green, blue)
        val rEnd = Color.rgb(255, green, blue)
        val gStart = Color.rgb(red, 0, blue)
        val gEnd = Color.rgb(red, 255, blue)
        val bStart = Color.rgb(red, green, 0)
        val bEnd = Color.rgb(red, green, 255)

        binding.dialogPaletteColorRedSeekBar.setColors(rStart, rEnd)
        binding.dialogPaletteColorRedSeekBar.setThumbColor(rEnd)
        binding.dialogPaletteColorGreenSeekBar.setColors(gStart, gEnd)
        binding.dialogPaletteColorGreenSeekBar.setThumbColor(gEnd)
        binding.dialogPaletteColorBlueSeekBar.setColors(bStart, bEnd)
        binding.dialogPaletteColorBlueSeekBar.setThumbColor(bEnd)
    }
}
