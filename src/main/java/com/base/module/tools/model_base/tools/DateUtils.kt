/*
 * Formats epoch-millisecond timestamps and yyyy-MM-dd strings and compares them with the current
 * day, using the default locale and time zone for every date operation. Each method builds its own
 * SimpleDateFormat or Calendar, so no formatter is shared between calls. Month names come from
 * getMonthName, which asks getLanguageCode for the language and uses Chinese names only for
 * zh-Hans. Weekday names are always English.
 */
package com.base.module.tools.model_base.tools

import android.annotation.SuppressLint

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

private val WEEKDAYS_ZH = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
private val WEEKDAYS_EN = arrayListOf(
    "Sunday", "Monday", "Tuesday", "Wednesday",
    "Thursday", "Friday", "Saturday"
)
private val MONTHS_EN = arrayListOf(
    "Jan", "Feb", "Mar", "Apr", "May", "Jun",
    "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
)
private val MONTHS_ZH = arrayListOf(
    "一月", "二月", "三月", "四月", "五月", "六月", "七月",
    "八月", "九月", "十月", "十一月", "十二月"
)

// 支持的语言列表
private val SUPPORTED_LANGUAGES = arrayOf(
    "en", // English
    "de", // Deutsch
    "ja", // Japanese
    "ru", // Russian
    "ko", // Korean
    "fr", // French
    "it", // Italian
    "es", // Spanish
    "pt", // Portuguese
    "zh", // Chinese
    "zh-Hant", // Traditional Chinese
    "zh-Hans"  // Simplified Chinese
)

object DateUtils {

    fun formatDuration(seconds: Long): String {
        // From one whole day up, the output is days plus leftover hours, e.g. 93600 s gives
        // "1d2h"; below that it is zero-padded, e.g. 3725 s gives "01:02:05".
        val day = TimeUnit.SECONDS.toDays(seconds)
        return if (day > 0) {
            "${day}d${TimeUnit.SECONDS.toHours(seconds) % 24}h"
        } else {
            val hour = TimeUnit.SECONDS.toHours(seconds)
            val minute = TimeUnit.SECONDS.toMinutes(seconds) % 60
            val second = seconds % 60
            String.format("%02d:%02d:%02d", hour, minute, second)
        }
    }

    fun String.getWeekdayOfDate(): String {
        // The result is "<weekday>,<month> <day>" with an English weekday, the day not
        // zero-padded, and the month language taken from getMonthName.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = sdf.parse(this) ?: return this

        val calendar = Calendar.getInstance().apply { time = date }

        // Calendar.MONTH is zero-based, while getMonthName expects 1 to 12.
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DATE)

        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)

        val monthName = getMonthName(month)
        return "${getWeekdayName(dayOfWeek)},${monthName} ${day}"
    }

    fun formatDate(date: Long): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
    }

    fun formatDateTime(date: Long): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date)
    }

    fun formatYearMonth(date: Long): String {
        return SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(date)
    }


    fun formatChineseDateTime(date: Long): String {
        return SimpleDateFormat(
            "yyyy年MM月dd日 HH:mm:ss",
            Locale.getDefault()
        ).format(date)
    }

    fun formatMonthDay(date: Long): String {
        return SimpleDateFormat("MM月dd日", Locale.getDefault()).format(date)
    }

    @SuppressLint("SimpleDateFormat")
    fun formatDateTimeLocale(timestamp: Long): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(timestamp)
    }



    /**
     * 给定时间戳所在日期距今天的天数
     */
    fun daysSince(timestamp: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.time = Date(timestamp)
        // Both calendars are set back to local midnight, so only the calendar day counts: any time
        // yesterday gives 1, and a future day gives a negative value.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar[Calendar.MILLISECOND] = 0

        val today = Calendar.getInstance()
        today.time = Date(System.currentTimeMillis())
        today.set(Calendar.HOUR_OF_DAY, 0)
        today.set(Calendar.MINUTE, 0)
        today.set(Calendar.SECOND, 0)
        today[Calendar.MILLISECOND] = 0

        val diff = today.timeInMillis - calendar.timeInMillis
        // Rounding absorbs the 23- or 25-hour days around daylight-saving changes, which plain
        // division would truncate to one day less.
        return Math.round(diff / (1000.0 * 60 * 60 * 24)).toInt()
    }

    /**
     * 本地时间戳获取当天12:00:00的时间戳
     */
    fun getNoonTimestamp(timestamp: Long): Long? {
        // Formatting to a date string and parsing it back with a fixed 12:00:00 yields noon of the
        // same local day in the default time zone.
        val dateString = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(timestamp)
        val timeString = "$dateString 12:00:00"
        val noonDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(timeString)
        return noonDate?.time
    }

    fun getMonthName(month: Int): String {
        val locale = getLanguageCode()
        // Month is 1-based; values outside 1 to 12 return an empty string.
        val months = if (locale == "zh-Hans") MONTHS_ZH else MONTHS_EN
        val index = month - 1
        return if (index in months.indices) months[index] else ""
    }

    fun getWeekdayName(dayOfWeek: Int): String {
        val weekdays = WEEKDAYS_EN
        // Calendar.DAY_OF_WEEK starts at 1 for Sunday, which matches index 0 of WEEKDAYS_EN.
        val index = dayOfWeek - 1
        return if (index in weekdays.indices) weekdays[index] else ""
    }

    fun isToday(timestamp: Long): Boolean {
        val calendar = Calendar.getInstance()
        calendar.time = Date(timestamp)
        val today = Calendar.getInstance()
        // Year and day-of-year are both compared so that the same day number in another year does
        // not match.
        return calendar[Calendar.YEAR] == today[Calendar.YEAR] &&
                calendar[Calendar.DAY_OF_YEAR] == today[Calendar.DAY_OF_YEAR]
    }

    fun isTodayDate(dateStr: String?): Boolean {
        // A null string is never today.
        if (dateStr == null) return false
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = dateFormat.parse(dateStr)
        if (date == null) return false 

        val calendar = Calendar.getInstance()
        calendar.time = date
        val today = Calendar.getInstance()
    
        return calendar[Calendar.YEAR] == today[Calendar.YEAR] &&
                calendar[Calendar.DAY_OF_YEAR] == today[Calendar.DAY_OF_YEAR]
    }

    fun getLanguageCode(): String {
        var currentLanguage = Locale.getDefault().language

        // 如果当前语言不在支持列表中，使用英文作为默认语言
        if (!SUPPORTED_LANGUAGES.contains(currentLanguage)) {
            currentLanguage = "en"
        }

        // 特殊处理中文
        if (currentLanguage == "zh") {
            // Any Chinese locale whose country is not CN, including one with no country, is
            // treated as Traditional.
            currentLanguage = if (Locale.getDefault().country == "CN") {
                // 简体中文
                "zh-Hans"
            } else {
                // 繁体中文
                "zh-Hant"
            }
        }

        return currentLanguage
    }

    fun String.isDateAfter(timestamp: Long): Boolean {
        // The parsed date is midnight at the start of that local day, and it must be strictly
        // later than the timestamp.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(this)
        return date != null && date.time > timestamp
    }
}
