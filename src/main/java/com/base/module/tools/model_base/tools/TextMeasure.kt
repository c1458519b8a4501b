/*
 * Measures the advance width and line height of a string, from font-metrics bottom minus top,
 * using a new TextPaint with the given size and typeface.
 */
package com.base.module.tools.model_base.tools

import android.graphics.Typeface
import android.text.TextPaint

fun measureText(text: String, textSize: Float, typeFace: Typeface = Typeface.DEFAULT): Pair<Float, Float> {
    val paint = TextPaint().apply {
        this.textSize = textSize
        this.typeface = typeFace
    }
    val width = paint.measureText(text)
    val fontMetrics = paint.fontMetrics
    val height = fontMetrics.bottom - fontMetrics.top
    return Pair(width, height)
}
