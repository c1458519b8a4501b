/*
 * Color helpers for Android ARGB ints: an HSV shade ramp, an index encoding with 25 levels per
 * channel, a weighted RGB distance, a darkness test and hex formatting. defaultColor is a mutable
 * process-wide value read and written through getDefaultColor and setDefaultColor.
 */
package com.base.module.tools.model_base.tools

import android.graphics.Color
import kotlin.math.pow
import kotlin.math.sqrt

object ColorUtils {
    @JvmField
    var defaultColor:Int = Color.parseColor("#52979797")

    fun getShades(color: Int): List<Int> {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)

        val hue = hsv[0] // 色相
        val saturation = hsv[1] // 饱和度
        val value = hsv[2] // 亮度

        val shades = mutableListOf<Int>()
        val steps = 11 // 11个等级

        // The ramp runs from white at i=0 (s=0, v=1), through the input's own HSV at i=5 (step
        // exactly 0.5), to black at i=10 (s=1, v=0). For i=2, step is 0.2 and ratio is 0.4, giving
        // s = 0.4×saturation and v = 1+(value−1)×0.4.
        for (i in 0 until steps) {
            val step = i / (steps - 1f) // 0.0 到 1.0
            val s: Float
            val v: Float

            if (step < 0.5f) {
                // 浅色调（亮部）
                val ratio = step / 0.5f
                s = saturation * ratio
                v = 1f + (value - 1f) * ratio
            } else if (step == 0.5f) {
                s = saturation
                v = value
            } else {
                // 暗色调
                val ratio = (step - 0.5f) / 0.5f
                s = saturation + (1 - saturation) * ratio
                v = value - value * ratio
            }
            shades.add(Color.HSVToColor(floatArrayOf(hue, s, v)))
        }

        return shades
    }

    fun getDefaultColor(): Int = defaultColor

    fun indexToColor(index: Int): Int {
        // Valid indices are 0 to 15624. Each channel level k maps to (k+1)×10, so index 626 gives
        // r=1, g=0, b=1, which is rgb(20,10,20).
        val r = index / (25 * 25) // 通道r的索引（0~24）
        val g = (index % (25 * 25)) / 25 // 通道g的索引（0~24）
        val b = ((index % (25 * 25)) % 25) // 通道b的索引（0~24）
        return Color.rgb((r + 1) * 10, (g + 1) * 10, (b + 1) * 10)
    }

    fun isDarkColor(color: Int): Boolean {
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        // This returns true when the weighted luminance is below 0.5. Even pure white reaches only
        // 0.993, because the weights sum to less than 1.
        val lum = (0.299 * red + 0.58 * green + 0.114 * blue) / 255
        return lum < 0.5
    }

    //8位转6位
    fun trimAlphaHex(color: String): String {
        // Only an 8-character string without '#' loses its last two characters. Strings such as
        // #RRGGBB, #AARRGGBB and other lengths come back unchanged.
        if (color.length == 8) {
            // 处理格式1: "000000ff"
            if (!color.contains("#")) {
                return color.substring(0, 6) // 移除最后2位 (alpha)
            }
        }
        return color
    }

    fun colorToIndex(color: Int): Int {
        // This inverts indexToColor only for channels that are multiples of 10 from 10 to 250.
        // Integer division sends 20 through 29 to the same level, so rgb(20,10,20) returns 626.
        val r = Color.red(color) / 10 - 1 // 通道r的索引（0~24）
        val g = Color.green(color) / 10 - 1 // 通道g的索引（0~24）
        val b = Color.blue(color) / 10 - 1 // 通道b的索引（0~24）
        return r * (25 * 25) + g * 25 + b
    }

    fun setDefaultColor(color: Int){
        defaultColor = color
    }

    fun colorDistance(color1: Int, color2: Int): Double {
        // 提取颜色的RGB分量
        val r1 = Color.red(color1)
        val g1 = Color.green(color1)
        val b1 = Color.blue(color1)
        val r2 = Color.red(color2)
        val g2 = Color.green(color2)
        val b2 = Color.blue(color2)

        // 计算加权的欧几里得距离
        val rMean = (r1 + r2) / 2
        val rDiff = r1 - r2
        val gDiff = g1 - g2
        val bDiff = b1 - b2
        val deltaR = (2 + rMean / 256f) * rDiff.toDouble().pow(2)
        val deltaG = 4 * gDiff.toDouble().pow(2)
        val deltaB = (2 + (255 - rMean) / 256f) * bDiff.toDouble().pow(2)
        val distance = sqrt(deltaR + deltaG + deltaB)
        return distance
    }

    /**
     * @param color 颜色值
     * @param includeAlpha 是否包含Alpha通道
     * @return 颜色值的16进制表示
     */
    fun colorToHex(color: Int, includeAlpha:Boolean = false): String {
        // 获取ARGB分量
        var a = Integer.toHexString(Color.alpha(color))
        var r = Integer.toHexString(Color.red(color))
        var g = Integer.toHexString(Color.green(color))
        var b = Integer.toHexString(Color.blue(color))

        // 确保每个分量都是两位数
        if (a.length < 2) a = "0$a"
        if (r.length < 2) r = "0$r"
        if (g.length < 2) g = "0$g"
        if (b.length < 2) b = "0$b"

        val hex = StringBuffer()
        if(includeAlpha){
            hex.append(a)
        }
        hex.append(r)
        hex.append(g)
        hex.append(b)
        return hex.toString()
    }


}
