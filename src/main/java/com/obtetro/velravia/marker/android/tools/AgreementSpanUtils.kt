/*
 * Builds a SpannableString in which each given keyword becomes a colored, non-underlined link to
 * its URL. buildSpannable applies each LinkSpec in list order through applySpan.
 */
package com.obtetro.velravia.marker.android.tools

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.URLSpan
import androidx.annotation.ColorInt

/**
 * 统一处理协议链接高亮的工具。
 */
object AgreementSpanUtils {
    data class LinkSpec(
        val keyword: String,
        val url: String,
        @ColorInt val color: Int
    )

    /**
     * Click handling comes from URLSpan. Only the drawing is changed.
     */
    class ColorUrlSpan(
        url: String,
        @ColorInt private val color: Int
    ) : URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            // The super call runs first, so the custom color and the removed underline replace the
            // default link styling.
            super.updateDrawState(ds)
            ds.color = color
            ds.isUnderlineText = false
        }
    }

    fun buildSpannable(
        content: String,
        linkSpecs: List<LinkSpec>
    ): SpannableString {
        val spannableString = SpannableString(content)
        linkSpecs.forEach { spec ->
            applySpan(spannableString, content, spec.keyword, spec.url, spec.color)
        }
        return spannableString
    }

    fun applySpan(
        spannableString: SpannableString,
        content: String,
        keyword: String,
        url: String,
        @ColorInt color: Int
    ) {
        // Only the first occurrence is linked. Example: in "Read Terms now", the keyword "Terms"
        // gives start 5 and end 10. A keyword that is not found leaves the text unchanged.
        val startIndex = content.indexOf(keyword)
        if (startIndex < 0) return
        val endIndex = startIndex + keyword.length
        if (endIndex > spannableString.length) return
        spannableString.setSpan(
            ColorUrlSpan(url, color),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
