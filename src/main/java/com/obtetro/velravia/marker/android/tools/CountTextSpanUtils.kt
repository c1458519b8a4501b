/*
 * Styles the text that comes before a label inside a string: that leading text is made bold,
 * colored and sized in dp.
 */
package com.obtetro.velravia.marker.android.tools

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

object CountTextSpanUtils {
    fun buildSpannable(
        value: String,
        label: String,
        valueColor: Int = Color.BLACK,
        valueSize: Int = 16
    ): SpannableString {
        val spannable = SpannableString(value)
        applySpans(spannable, label, valueColor, valueSize)
        return spannable
    }

    fun applySpans(
        spannable: SpannableString,
        label: String,
        valueColor: Int = Color.BLACK,
        valueSize: Int = 14
    ) {
        val pos = spannable.indexOf(label)
        if (pos <= 0) return

        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            pos,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(valueColor),
            0,
            pos,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The true flag makes the size dp, not pixels. Note that buildSpannable defaults to 16
        // while this method defaults to 14.
        spannable.setSpan(
            AbsoluteSizeSpan(valueSize, true),
            0,
            pos,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
