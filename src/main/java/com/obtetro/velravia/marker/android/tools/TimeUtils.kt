/*
 * Turns epoch timestamps into display strings at a fixed offset, not the device's zone. formatDate
 * and formatTimeOrDate take seconds, but formatRelativeTime takes milliseconds, so callers must
 * pass the matching unit.
 */
package com.obtetro.velravia.marker.android.tools

import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

// Timestamps are interpreted at UTC+8.
object TimeUtils {
    fun formatDate(epochSeconds: Long): String {
        val formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd")
        return LocalDateTime.ofEpochSecond(epochSeconds, 0, ZoneOffset.ofHours(8))
            .toLocalDate()
            .format(formatter)
    }

    fun formatTimeOrDate(epochSeconds: Long): String {
        val dateFormatter = DateTimeFormatter.ofPattern("M/d")
        val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        val timestamp = LocalDateTime.ofEpochSecond(epochSeconds, 0, ZoneOffset.ofHours(8))
        val now = LocalDateTime.now(ZoneOffset.ofHours(8))
        // "Today" means the same calendar day at UTC+8. Such a time shows as, say, 14:05; any
        // other day shows as, say, 3/7, with no year.
        return if (timestamp.toLocalDate().isEqual(now.toLocalDate())) {
            timestamp.format(timeFormatter)
        } else {
            timestamp.format(dateFormatter)
        }
    }

    fun formatRelativeTime(timeMillis: Long): String {
        val nowSeconds = System.currentTimeMillis() / 1000
        val timestampSeconds = timeMillis / 1000
        // A timestamp in the future gives a negative diff, which falls into the first branch.
        // Example: a diff of 7200 gives 7200 / 3600 = 2, so "2小时前".
        val diff = nowSeconds - timestampSeconds
        return when {
            diff < 60 -> "刚刚发布"
            diff < 3600 -> "${diff / 60}分钟前"
            diff < 86400 -> "${diff / 3600}小时前"
            diff < 604800 -> "${diff / 86400}天前"
            else -> {
                val formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd")
                LocalDateTime.ofEpochSecond(timestampSeconds, 0, ZoneOffset.ofHours(8))
                    .toLocalDate()
                    .format(formatter)
            }
        }
    }
}
