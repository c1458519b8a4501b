/*
 * Shows a focusable colour picker popup in which a dual-ring picker, three RGB seek bars and a hex
 * text field all edit one currentColor. Every change goes through updateColor, which stores the
 * colour and pushes it to the preview, hex text, RGB labels, bars, bar gradients and ring. It
 * skips the control that produced the change. The textUpdating and seekBarSyncing flags stop these
 * programmatic updates from coming back as new input. The colour is reported only on dismiss, as
 * its hue in whole degrees plus the colour value.
 */
package com.obtetro.velravia.marker.android.activity.edit.pop

import android.content.Context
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
import com.base.module.tools.model_base.tools.dpToPx
import com.base.module.tools.model_base.tools.isLogEnabled
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.appInterface.IColorValueListener
import com.obtetro.velravia.marker.android.databinding.DialogColorPaletteBinding
import com.obtetro.velravia.marker.pixelpaint.tools.ColorUtils
import timber.log.Timber
import java.util.Locale

/**
 * Color Palette popup with Dual Ring Color Picker
 */
class PopupColorPalette(
    mContext: Context,
    currentColor: Int = Color.RED,
    listener: IColorValueListener? = null
) : PopupWindow() {
    private val binding: DialogColorPaletteBinding =
        DialogColorPaletteBinding.bind(View.inflate(mContext, R.layout.dialog_color_palette, null))

    /**
     * Starts as the constructor argument and is overwritten on each updateColor call; dismiss
     * reads the final value.
     */
    var currentColor: Int = currentColor
    private var colorListener: IColorValueListener? = listener
    /**
     * Set around the setText in updateColor so that afterTextChanged ignores text written by the
     * code itself.
     */
    private var textUpdating = false
    /**
     * Set while updateColor moves the bars, so applyRgbFromSeekBars returns early even if a bar
     * flags the change as user-made.
     */
    private var seekBarSyncing = false


    init {
        val widthRate = 0.83f // 比例
        val screenWidth = TemplateConfig.shortSide

        width = (screenWidth * widthRate).toInt()
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        contentView = binding.root
        // Focus lets the hex field receive keyboard input. Outside touches close the popup, and
        // that close also reports the colour through dismiss.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        init()
    }

    /**
     * Called from the init block after contentView is set. Its last step pushes the starting
     * colour to every control, including the ring.
     */
    fun init() {
        // Setup dual ring picker
        binding.dialogPaletteDualRingPicker.setOnColorChangedListener { newColor ->
            updateColor(newColor, updateWheel = false, updateSeekBars = true)
        }

        // Setup RGB seekbars
        setupRgbSeekBars()

        // Setup number input
        setupNumberInput()

        // Initialize with current color
        updateColor(currentColor, updateWheel = true, updateSeekBars = true)
    }

    private fun setupRgbSeekBars() {
        // A range of 0–255 matches one colour channel, so each progress value feeds Color.rgb
        // directly.
        binding.dialogPaletteColorRedSeekBar.maxProgress = 255
        binding.dialogPaletteColorGreenSeekBar.maxProgress = 255
        binding.dialogPaletteColorBlueSeekBar.maxProgress = 255

        binding.dialogPaletteColorRedSeekBar.setOnProgressChangedListener { _, fromUser ->
            applyRgbFromSeekBars(fromUser)
        }
        binding.dialogPaletteColorGreenSeekBar.setOnProgressChangedListener { _, fromUser ->
            applyRgbFromSeekBars(fromUser)
        }
        binding.dialogPaletteColorBlueSeekBar.setOnProgressChangedListener { _, fromUser ->
            applyRgbFromSeekBars(fromUser)
        }
    }

    private fun applyRgbFromSeekBars(fromUser: Boolean) {
        // All three bars are read together, so moving green to 128 while red is 255 and blue is 0
        // yields 0xFF8000. The bars are then left untouched (updateSeekBars = false).
        if (!fromUser || seekBarSyncing) return
        val r = binding.dialogPaletteColorRedSeekBar.progress
        val g = binding.dialogPaletteColorGreenSeekBar.progress
        val b = binding.dialogPaletteColorBlueSeekBar.progress
        updateColor(Color.rgb(r, g, b), updateWheel = true, updateSeekBars = false)
    }

    private fun setupNumberInput() {
        // EditText implementation
        binding.dialogPaletteColorNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Partial input such as "FF80" parses to null and is ignored, so the colour
                // changes only once six valid hex digits are present.
                if (textUpdating) return
                val input = s?.toString() ?: ""
                val parsedColor = parseHexColor(input)
                if (parsedColor != null) {
                    updateColor(parsedColor, updateWheel = true, updateSeekBars = true)
                }
            }
        })
        binding.dialogPaletteColorNumber.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Done only clears focus and consumes the action, because the colour was already
                // applied as the text changed.
                binding.dialogPaletteColorNumber.clearFocus()
                true
            } else false
        }
        binding.dialogPaletteColorNumber.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) binding.dialogPaletteColorNumber.selectAll()
            }
    }


    /**
     * Parse a HEX string into a color, or null if it is not a valid 6-digit HEX color
     */
    private fun parseHexColor(hexString: String): Int? {
        var hex = hexString.trim()
        val len = hex.length
        if (len == 0) return null

        // When a '#' is present, the first character is dropped, so "#ff8000" becomes "ff8000"
        // before the length check.
        if (hex.contains("#")) hex = hex.substring(1)

        // If length is not 6, return null
        if (hex.length != 6) return null

        // Check if all characters are 0-9, a-f, A-F
        for (char in hex) {
            if (char !in '0'..'9' && char !in 'a'..'f' && char !in 'A'..'F') return null
        }

        // The loop above already limits the string to hex digits; the catch turns any remaining
        // parse failure into null.
        return try {
            Color.parseColor("#${hex.uppercase(Locale.ROOT)}")
        } catch (e: Throwable) {
            null
        }

    }

    private fun updateColor(
        color: Int,
        updateWheel: Boolean,
        updateSeekBars: Boolean
    ) {
        currentColor = color
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)
        // Upper-cased so that the field shows one letter case. If the field already holds this
        // text, setText is skipped and the caret stays put.
        val hexString = ColorUtils.toHexEncoding(color).uppercase(Locale.ROOT)

        // Update View
        binding.dialogPaletteColor.curSelectColor = color

        // Update Text
        val current = binding.dialogPaletteColorNumber.text?.toString()
        if (current != hexString) {
            textUpdating = true
            binding.dialogPaletteColorNumber.setText(hexString)
            // The caret moves to the end only while the user is editing the field.
            if (binding.dialogPaletteColorNumber.hasFocus()) {
                binding.dialogPaletteColorNumber.setSelection(hexString.length)
            }
            textUpdating = false
        }

        // Update RGB value texts
        binding.dialogPaletteColorRed.setText(r.toString())
        // The RGB number labels are refreshed on every call, whatever the source of the change.
        binding.dialogPaletteColorGreen.setText(g.toString())
        binding.dialogPaletteColorBlue.setText(b.toString())

        // Update SeekBars (no feedback loop)
        if (updateSeekBars) {
            // Without this flag, moving the bars here would re-enter applyRgbFromSeekBars and push
            // the colour back to the ring.
            seekBarSyncing = true
            binding.dialogPaletteColorRedSeekBar.setProgress(r)
            binding.dialogPaletteColorGreenSeekBar.setProgress(g)
            binding.dialogPaletteColorBlueSeekBar.setProgress(b)
            seekBarSyncing = false
        }

        // Update seekbar gradients to show spectrum with current RGB values
        updateSeekBarGradients(r, g, b)

        // Update Wheel
        if (updateWheel) {
            // Skipped when the change came from the ring itself, so a drag on the picker is not
            // reset by its own result.
            binding.dialogPaletteDualRingPicker.setSelectedColor(color, false)
        }
    }

    /**
     * Update seekbar gradient colors based on current RGB values
     * Each seekbar shows the full spectrum of its color channel with other channels fixed
     */
    private fun updateSeekBarGradients(r: Int, g: Int, b: Int) {
        // Red channel: red from 0 to 255 at current G and B values
        val redStartColor = Color.rgb(0, g, b)
        // Each bar spans its own channel from 0 to 255 with the other two channels fixed. At
        // (255,128,0) the green bar runs from (255,0,0) to (255,255,0). The thumb takes the end
        // colour, which is that channel at full value, not the current colour.
        val redEndColor = Color.rgb(255, g, b)
        binding.dialogPaletteColorRedSeekBar.setColors(redStartColor, redEndColor)
        binding.dialogPaletteColorRedSeekBar.setThumbColor(redEndColor)

        // Green channel: green from 0 to 255 at current R and B values
        val greenStartColor = Color.rgb(r, 0, b)
        val greenEndColor = Color.rgb(r, 255, b)
        binding.dialogPaletteColorGreenSeekBar.setColors(greenStartColor, greenEndColor)
        binding.dialogPaletteColorGreenSeekBar.setThumbColor(greenEndColor)

        // Blue channel: blue from 0 to 255 at current R and G values
        val blueStartColor = Color.rgb(r, g, 0)
        val blueEndColor = Color.rgb(r, g, 255)
        binding.dialogPaletteColorBlueSeekBar.setColors(blueStartColor, blueEndColor)
        binding.dialogPaletteColorBlueSeekBar.setThumbColor(blueEndColor)
    }

    fun showAtPosition(mView: View, centerX: Float, bottomY: Float) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val popHeight = height
        val popupWidth = width
        if (isLogEnabled()) {
            Timber.d("PopupColorPalette showView centerX = $centerX  bottomY = $bottomY  width = $popupWidth  height = $popHeight")
        }
        // Centres the popup on centerX and places its top 8 dp below bottomY. For example, centerX
        // 540 with width 896 gives x = 92.
        showAtLocation(
            mView,
            Gravity.NO_GRAVITY,
            (centerX - popupWidth / 2f).toInt(),
            (bottomY + dpToPx(8f)).toInt()
        )
    }

    override fun dismiss() {
        // Runs on every dismiss path, including an outside tap, so the listener receives the last
        // colour.
        super.dismiss()

        val hsv = FloatArray(3)
        // Hue comes out in degrees from 0 to 360 and is truncated. Pure red gives 0, and 0xFF8000
        // gives 30.
        Color.colorToHSV(currentColor, hsv)

        colorListener?.onColorChanged(hsv[0].toInt(), currentColor)
    }


}
