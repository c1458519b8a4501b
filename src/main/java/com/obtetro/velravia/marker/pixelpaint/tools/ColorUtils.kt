/*
 * Classifies a packed color as light or dark by its weighted luminance, and formats its red, green
 * and blue channels as a six-digit lowercase hex string without alpha.
 */
package com.obtetro.velravia.marker.pixelpaint.tools

import android.graphics.Color

object ColorUtils {

    /**
     * 根据Color值计算Color值亮度判断是否为浅色
     * @return true 底色浅，应使用深色字体 false 底色深，应使用浅色字体
     */
    fun isLightColor(color: Int): Boolean {
        // Luminance is 0–255 with weights 0.299/0.587/0.114; e.g. pure blue gives 1 - 29.07/255 ≈
        // 0.886, so it counts as dark.
        val darkness = 1 - (
                0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(
                    color
                )
                ) / 255
        return darkness < 0.5
    }

    fun toHexEncoding(color: Int): String {
        var r: String
        var g: String
        var b: String
        val buffer = StringBuffer()
        r = Integer.toHexString(Color.red(color))
        g = Integer.toHexString(Color.green(color))
        b = Integer.toHexString(Color.blue(color))
        // Pads single-digit channels so each takes two characters; e.g. red 10 becomes "0a".
        r = if (r.length == 1) "0$r" else r
        g = if (g.length == 1) "0$g" else g
        b = if (b.length == 1) "0$b" else b
        return buffer.append(r).append(g).append(b).toString()
    }
}
