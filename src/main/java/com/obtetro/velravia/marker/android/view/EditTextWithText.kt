/*
 * An EditText that paints a fixed lead text before the typed content and regroups the input into
 * blocks of 3, 4 and 4 characters separated by spaces. The init block copies the text's color,
 * size and typeface into the lead-text paint, widens the start padding so typed text begins after
 * the lead text plus a gap, formats any initial text, and only then attaches the watcher. Each
 * text change runs format, which may call setText and so re-enter the watcher. The re-entry stops
 * because text already grouped is rebuilt unchanged. onDraw repeats the paint and padding sync
 * before drawing the lead text.
 */
package com.obtetro.velravia.marker.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.base.module.tools.model_base.tools.DebugLog
import com.base.module.tools.model_base.tools.dpToPxInt
import com.obtetro.velravia.marker.android.appInterface.IPhoneNumberEditTextListener

class EditTextWithText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Receives every afterTextChanged Editable, including the ones caused by format's own setText;
     * null means no one is told.
     */
    var mEditTextListener: IPhoneNumberEditTextListener? = null

    private var leadText: String = "+86"
    private val space = " "

    private val textPaint by lazy { createTextPaint() }

    private val leadTextGap = dpToPxInt(10f)
    /**
     * -1 never equals a real padding, so the first updateStartPaddingIfNeed call always applies
     * padding.
     */
    private var appliedPaddingStart = -1

    /**
     * Captured at construction from attributes or style; the applied start padding is always
     * rebuilt from these, so the lead text width is added once, not once per call.
     */
    private var basePaddingStart = paddingStart
    private var basePaddingTop = paddingTop
    private var basePaddingEnd = paddingEnd
    private var basePaddingBottom = paddingBottom

    init {
        syncLeadTextPaint()
        updateStartPaddingIfNeed()
        val result = text.toString()
        format(result)
        addTextChangedListener(TextChangeWatcher())
    }

    inner class TextChangeWatcher : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            DebugLog.logError("Pixel", "beforeTextChanged s = $s")
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            DebugLog.logError("Pixel", "onTextChanged s = $s")
            format(s.toString())
        }

        override fun afterTextChanged(s: Editable?) {
            DebugLog.logError("Pixel", "afterTextChanged s = $s")
            mEditTextListener?.afterTextChanged(s)
        }

    }

    // Groups the digits as 3-4-4 by inserting a space after the 3rd and 7th character.
    private fun format(s: String?) {
        // Works on digits with every space stripped, so old separators never pile up. Example:
        // "138 12345678" becomes "13812345678" (length 11), and the loop outputs "138 1234 5678".
        val trimString = s.toString().trim().replace(space, "")
        val contentLen = trimString.length
        if (s == null || contentLen == 0) {
            return
        }
        val stringBuilder = buildString {
            trimString.forEachIndexed { i, c ->
                append(c)
                // The length check keeps a trailing separator off: "123" stays "123", while "1234"
                // becomes "123 4". Characters past the 11th are appended with no more spaces.
                if ((i == 2 || i == 6) && i != contentLen - 1) {
                    append(space)
                }
            }
        }
        // Skipping identical text is what ends the recursion from setText inside onTextChanged.
        if (s != stringBuilder) {
            // The cursor always jumps to the end after a regroup, even when the edit was made in
            // the middle.
            val selectionIndex = stringBuilder.length
            setText(stringBuilder)
            setSelection(selectionIndex)
        }
    }

    private fun createTextPaint(): Paint {
        return Paint().apply {
            isAntiAlias = true
            isDither = true
            color = Color.BLACK
        }
    }

    /**
     * Called again on every draw, so later changes to text color, size or typeface also reach the
     * lead text.
     */
    private fun syncLeadTextPaint() {
        textPaint.color = currentTextColor
        textPaint.textSize = textSize
        textPaint.typeface = typeface
    }

    /**
     * Example: base start 16 px, lead text 30 px wide, gap 20 px gives a start padding of 66 px.
     * The equality check skips setPaddingRelative on repeat draws.
     */
    private fun updateStartPaddingIfNeed() {
        val leadTextWidth = textPaint.measureText(leadText).toInt()
        val targetStartPadding = basePaddingStart + leadTextWidth + leadTextGap
        if (targetStartPadding == appliedPaddingStart) {
            return
        }
        appliedPaddingStart = targetStartPadding
        setPaddingRelative(
            targetStartPadding,
            basePaddingTop,
            basePaddingEnd,
            basePaddingBottom
        )
    }

    override fun onDraw(canvas: Canvas) {
        syncLeadTextPaint()
        updateStartPaddingIfNeed()
        val y = baseline.toFloat()
        // The lead text sits at the original start padding on the text baseline, in the space the
        // extra padding frees up. It is drawn before super, so the content paints over it.
        val x = basePaddingStart.toFloat()
        canvas.drawText(leadText, x, y, textPaint)
        super.onDraw(canvas)
    }

}
