/*
 * Finds the closest color in a caller-supplied list by building a PRColorMatcher for that list on
 * each call and delegating to it. When the list is empty, the target is returned.
 */
package com.obtetro.velravia.marker.android.tools

import android.graphics.Color

/**
 * 提供查找最接近颜色的工具集合。
 */
object PRColorSimilarityTools {

    private fun toHex(colorInt: Int): String {
        return String.format("#%02X%02X%02X", Color.red(colorInt), Color.green(colorInt), Color.blue(colorInt))
    }

    /**
     * 在给定的 [ARGB][android.graphics.Color] 颜色集合中查找与 [color] 视觉最接近的颜色。
     */
    fun matchNearestColor(color: Int, standColors: List<Int>): Pair<Int, Float> {
        // A fresh matcher converts the whole list on every call; an empty list yields the target
        // with score 0.
        val result = PRColorMatcher(colorIntList = standColors).matchColor(color)
        return (result.bestColorInt ?: color) to result.bestScore
    }

    /**
     * 在给定的十六进制颜色集合中查找与 [colorString] 视觉最接近的颜色。
     */
    fun matchNearestColorString(colorString: String, standColorStrs: List<String>): Pair<String, Float> {
        val result = PRColorMatcher(hexList = standColorStrs).matchColorByHex(colorString)
        // The returned hex is the list entry as given. With an empty list the matcher already
        // returns the target as uppercase #RRGGBB.
        return (result.bestHex ?: normalizeHexColor(colorString)) to result.bestScore
    }

    /**
     * 从颜色集合中返回与 [targetColorInt] 在 OKLCH 模型下最接近的颜色。
     */
    fun findNearestColorInt(targetColorInt: Int, colorGroup: List<Int>): Int {
        // Returns the same result as the matcher's empty-palette path, without building a matcher.
        if (colorGroup.isEmpty()) {
            return targetColorInt
        }

        val matcher = PRColorMatcher(colorIntList = colorGroup)
        return matcher.matchColorInt(targetColorInt)
    }

    /**
     * 将十六进制颜色字符串标准化为 `#RRGGBB` 格式。
     */
    private fun normalizeHexColor(colorString: String): String {
        return toHex(parseHexColor(colorString))
    }

    /**
     * 解析十六进制颜色字符串的辅助方法。
     */
    private fun parseHexColor(hex: String): Int {
        // Same rules as PRColorMatcher's parser: "#80FF0000" becomes FF0000, and invalid input
        // becomes opaque black.
        var clean = hex.trim().uppercase()
        if (clean.startsWith("#")) {
            clean = clean.substring(1)
        }
        if (clean.startsWith("0X")) {
            clean = clean.substring(2)
        }
        if (clean.length == 8) {
            clean = clean.substring(2)
        }
        if (clean.length != 6) {
            return 0xFF000000.toInt()
        }
        val value = clean.toLongOrNull(16) ?: return 0xFF000000.toInt()
        val intVal = value.toInt()
        val r = intVal shr 16 and 0xFF
        val g = intVal shr 8 and 0xFF
        val b = intVal and 0xFF
        return Color.rgb(r, g, b)
    }
}
