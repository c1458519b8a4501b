package com.obtetro.velravia.marker.android.tools

import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

object TimeFormatter {

    // timestamp is in epoch milliseconds
    fun formatDate(timestamp: Long): String {
        // The date is always taken at UTC+8, whatever the device zone; the input is milliseconds,
        // so 1700000000000 becomes second 1700000000.
        val formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd")
        return LocalDateTime.ofEpochSecond(timestamp / 1000, 0, ZoneOffset.ofHours(8))
            .toLocalDate()
            .format(formatter)
    }

    // timestamp is in epoch seconds; shows the time for today, otherwise the date
    fun formatTimeOrDate(timestamp: Long): String {
        val yearMonthDayFormatter = DateTimeFormatter.ofPattern("M/d")
        val hourMinuteFormatter = DateTimeFormatter.ofPattern("HH:mm")

        // Seconds here, not milliseconds as in the other two methods; passing milliseconds lands
        // the date far in the future.
        val dateTime = LocalDateTime.ofEpochSecond(timestamp, 0, ZoneOffset.ofHours(8))
        val nowTime = LocalDateTime.now(ZoneOffset.ofHours(8))

        return if (dateTime.toLocalDate().isEqual(nowTime.toLocalDate())) {
            dateTime.format(hourMinuteFormatter)
        } else {
            dateTime.format(yearMonthDayFormatter)
        }
    }

    // timestamp is in epoch milliseconds; older than a week falls back to the date
    fun formatRelativeTime(timestamp: Long): String {
        val now = System.currentTimeMillis() / 1000
        // Whole-second difference; a timestamp ahead of the clock gives a negative value and falls
        // into the first branch.
        val timeElapsed = now - timestamp / 1000

        return when {
            timeElapsed < 60 -> return "刚刚发布"
            // Integer division truncates: 3599 s shows 59 minutes and 3600 s shows 1 hour.
            timeElapsed < 3600 -> "${timeElapsed / 60}分钟前"
            timeElapsed < 86400 -> "${timeElapsed / 3600}小时前"
            timeElapsed < 604800 -> "${timeElapsed / 86400}天前"
            else -> formatDate(timestamp)
        }
    }


}
