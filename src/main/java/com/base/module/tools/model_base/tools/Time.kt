/*
 * Top-level time helpers: duration and date formatting, local-midnight math,
 * seconds-to-milliseconds normalization, and chat-style relative labels. formatRelativeTime chains
 * normalizeMillis, isSameDay and formatDate, testing the newest bucket first. Calendar and
 * SimpleDateFormat here use the device's default time zone and locale.
 */
package com.base.module.tools.model_base.tools

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 小时的毫秒数
 */
const val hourMillis: Long = 60 * 60 * 1000

/**
 * 一天的毫秒数
 */
const val dayMillis: Long = hourMillis * 24

/**
 * 将毫秒值格式化为 HH:MM:SS，单位为毫秒值，若小于1000则显示为 00:00:00
 */
fun formatDuration(millis: Long): String {
    // Negative values also take this branch.
    if (millis < 1000) return "00:00:00"
    val totalSeconds = millis / 1000
    // Hours are not wrapped at 24: 3,725,000 ms gives 01:02:05, and 90,000,000 ms gives 25:00:00.
    val hours = totalSeconds / 3600
    val minutes = (totalSeconds % 3600) / 60
    val seconds = totalSeconds % 60
    return String.format("%02d:%02d:%02d", hours, minutes, seconds)
}

/**
 * 将毫秒时间戳格式化为指定格式的字符串
 * @param millis 时间戳（毫秒）
 * @param pattern 日期格式
 * @return 格式化后的日期字符串
 */
fun formatDate(millis: Long, pattern: String): String {
    val sdf = SimpleDateFormat(pattern, Locale.getDefault())
    return sdf.format(millis)
}

/**
 * 获取连续14天的日期范围（开始日期 和 结束日期）
 * @param currentMillis 当前时间戳（毫秒）
 * @return Pair(startMillis, endMillis)，分别为当天 0 点和 13 天后 0 点的时间戳
 */
fun getFourteenDayRange(currentMillis: Long): Pair<Long, Long> {
    val calendar = Calendar.getInstance().apply {
        timeInMillis = currentMillis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    val startMillis = calendar.timeInMillis
    // Start plus 13 days spans 14 calendar days counting the start day.
    calendar.add(Calendar.DAY_OF_YEAR, 13)
    val endMillis = calendar.timeInMillis

    return Pair(startMillis, endMillis)
}

/**
 * 获取指定时间戳当天的0点时间戳
 */
fun startOfDay(millis: Long): Long {
    val c = Calendar.getInstance().apply {
        timeInMillis = millis
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    return c.timeInMillis
}


/**
 * 判断两个日期是否为同一天
 */
fun isSameDay(day1: Calendar, day2: Calendar): Boolean {
    // Compares the YEAR and DAY_OF_YEAR fields, each read in its own Calendar's time zone.
    return day1.get(Calendar.YEAR) == day2.get(Calendar.YEAR) &&
            day1.get(Calendar.DAY_OF_YEAR) == day2.get(Calendar.DAY_OF_YEAR)
}

// 工具函数：输入做单位归一化（秒 -> 毫秒）
fun normalizeMillis(ts: Long): Long = if (ts in -100_000_000_000L..100_000_000_000L) ts * 1000 else ts

/**
 * Null or empty input gives 0. A string that does not match yyyy-MM-dd throws ParseException, and
 * the parse uses the default time zone.
 */
@Throws(ParseException::class)
fun parseDateMillis(dateStr: String?=null): Long {
    if (dateStr.isNullOrEmpty()) return 0L
    return SimpleDateFormat("yyyy-MM-dd").parse(dateStr)?.time ?: 0L
}

/**
 * 格式化聊天消息时间
 * 规则：
 * - 刚刚：一分钟内
 * - 今天：今天 HH:mm
 * - 昨天：昨天 HH:mm
 * - 更早：同年为 MM-dd，跨年为 yyyy MM-dd
 *
 * @param timeMillis 消息时间戳（毫秒或秒，函数内部会智能识别）
 * @param nowMillis 当前时间戳，默认系统时间
 * @return 格式化后的时间字符串
 */
fun formatRelativeTime(timeMillis: Long, nowMillis: Long = System.currentTimeMillis()): String {

    // 统一单位为毫秒
    val timeMs = normalizeMillis(timeMillis)
    val nowMs = normalizeMillis(nowMillis)
    // A value in ±100,000,000,000 is taken as seconds, e.g. 1,700,000,000 becomes
    // 1,700,000,000,000 ms; larger values are kept as milliseconds.
    val diff = nowMs - timeMs
    // Only 0 to 59,999 ms in the past counts as just now; future times skip this and fall through
    // to the day checks.
    if (diff in 0 until 60_000L) return "刚刚"

    val nowCal = Calendar.getInstance().apply { timeInMillis = nowMs }
    val thenCal = Calendar.getInstance().apply { timeInMillis = timeMs }

    // 判断是否今天
    val isToday = isSameDay(thenCal, nowCal)
    if (isToday) {
        return "今天 ${formatDate(timeMs, "HH:mm")}"
    }

    // 判断是否昨天
    val yesterdayCal = Calendar.getInstance().apply {
        timeInMillis = nowMs
        // Calendar rolls the year back if needed, so on the first day of a year "yesterday" is the
        // last day of the previous year.
        add(Calendar.DAY_OF_YEAR, -1)
    }
    val isYesterday = isSameDay(thenCal, yesterdayCal)
    if (isYesterday) {
        return "昨天 ${formatDate(timeMs, "HH:mm")}"
    }

    // 更早
    return when {
        // Older messages show only month and day within the current year; other years also show
        // the year.
        thenCal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR) -> {
            formatDate(timeMs, "MM-dd")
        }
        else -> {
            formatDate(timeMs, "yyyy MM-dd")
        }
    }
}
