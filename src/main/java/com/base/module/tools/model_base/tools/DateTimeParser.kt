package com.base.module.tools.model_base.tools

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Reads the date-time text the servers send ("yyyy-MM-dd HH:mm:ss", the ISO form with 'T', or a
 * bare "yyyy-MM-dd") in the default time zone.
 */
object DateTimeParser {

    private val PATTERNS = arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")

    val instance: DateTimeParser
        get() = this

    /**
     * Epoch milliseconds, or null when no pattern matches.
     */
    fun parseToMillis(text: String): Long? {
        val value = text.trim()
        for (pattern in PATTERNS) {
            // A new formatter per call, since SimpleDateFormat is not thread-safe.
            val format = SimpleDateFormat(pattern, Locale.getDefault()).apply { isLenient = false }
            val date = format.parse(value, ParsePosition(0))
            if (date != null) return date.time
        }
        return null
    }

    /**
     * Shows the text as "yyyy-MM-dd HH:mm". Null gives "", and text no pattern reads is returned
     * as it is.
     */
    fun format2(text: String?): String {
        if (text.isNullOrBlank()) return ""
        val millis = parseToMillis(text) ?: return text
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(millis)
    }
}
