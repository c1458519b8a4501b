/*
 * Styles the text that comes before a given label inside a string: bold, colored and sized,
 * leaving the label and the rest unchanged.
 */
package com.obtetro.velravia.marker.android.tools

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

object SpanUtils {
    fun applyLabelStyle(
        spannable: SpannableString,
        label: String,
        color: Int = Color.BLACK,
        size: Int = 14
    ) {
        // indexOf gives where the label starts, so the styled range is from 0 up to it; in "Name:
        // Bob" with label ":" only "Name" is styled. A missing label (-1) or one at index 0 leaves
        // the text plain.
        val labelEnd = spannable.indexOf(label)
        if (labelEnd <= 0) return

        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, labelEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(color), 0, labelEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The true flag makes size a dp value rather than pixels.
        spannable.setSpan(AbsoluteSizeSpan(size, true), 0, labelEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun buildLabelSpan(
        text: String,
        label: String,
        color: Int = Color.BLACK,
        size: Int = 16
    ): SpannableString {
        val spannable = SpannableString(text)
        applyLabelStyle(spannable, label, color, size)
        return spannable
    }
}
