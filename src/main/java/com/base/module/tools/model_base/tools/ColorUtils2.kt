/*
 * Converts Android ARGB color ints to hex strings, to and from a grid index, and into 11-step HSV
 * shade ramps, and measures how different two colors look. colorDistance passes each color through
 * toLabColor, which linearizes sRGB with gammaExpand, maps it to D65-normalized XYZ and applies
 * labTransform. toLabColor memoizes each Lab result in colorCache, keyed by the full color int,
 * and both Lab values then go to the CIEDE2000 formula in deltaE. indexToColor and colorToIndex
 * share a grid of 25 levels per channel and invert each other for indices 0 to 15624.
 */
package com.base.module.tools.model_base.tools

import android.graphics.Color

import androidx.core.graphics.toColorInt

import java.util.concurrent.ConcurrentHashMap

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 颜色工具
 */
object ColorUtils2 {

    // Lab 颜色缓存
    private val colorCache = ConcurrentHashMap<Int, LabColor>()

    /**
     * Pads each channel to two lowercase hex digits and adds no leading '#'; alpha is prefixed
     * only when requested, e.g. Color.rgb(10, 255, 0) gives "0aff00".
     */
    fun toHex(color: Int, alpha: Boolean = false) : String {
        var a = Integer.toHexString(Color.alpha(color))
        var r = Integer.toHexString(Color.red(color))
        var g = Integer.toHexString(Color.green(color))
        var b = Integer.toHexString(Color.blue(color))

        a = if (a.length < 2) "0$a" else a
        r = if (r.length < 2) "0$r" else r
        g = if (g.length < 2) "0$g" else g
        b = if (b.length < 2) "0$b" else b

        val sb = StringBuffer()
        if (alpha){
            sb.append(a)
        }
        sb.append(r)
        sb.append(g)
        sb.append(b)
        return sb.toString()
    }

    /**
     * Parsed from an ARGB hex string, so the leading byte is alpha; it is a public var and can be
     * reassigned.
     */
    var default : Int = "#52979797".toColorInt()



    // 将索引编码为颜色：每个通道 25 个等级，取值 10, 20, ..., 250
    fun indexToColor(index: Int): Int {
        // The index is read as base-25 digits r, g, b; for example 1275 = 2*625 + 1*25 + 0 gives
        // rgb(30, 20, 10), and 15624 gives rgb(250, 250, 250).
        val levels = 25

        val r = index / (levels * levels)
        val g = (index % (levels * levels)) / levels
        val b = index % levels

        val rValue = (r + 1) * 10
        val gValue = (g + 1) * 10
        val bValue = (b + 1) * 10
        
        return Color.rgb(rValue, gValue, bValue)
    }

    // 亮度高于 0.5 时返回 true
    fun isDarkColor(color: Int): Boolean {
        // Weighted brightness over 255 is subtracted from 1; the result is true when that darkness
        // is below 0.5, e.g. white gives about 0.007 (true) and black gives 1 (false).
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)
        val darkness = 1 - (0.299 * r + 0.580 * g + 0.114 * b) / 255
        return darkness < 0.5
    }
    fun normalizeHex(color: String): String {
        // Only 8-character strings without '#' are cut to their first six characters, so
        // "FF0000AA" becomes "FF0000"; every other input is returned as is.
        return if (color.length == 8 && !color.startsWith("#")) {
            color.substring(0, 6)  // 截取前6位作为 RGB
        } else {
            color
        }
    }
    // 将颜色反向转换为索引（indexToColor 的逆运算）
    fun colorToIndex(color: Int): Int {
        // Integer division floors each channel, so off-grid values snap downward: 15 and 10 both
        // map to level 0, and a channel below 10 yields -1.
        val r = Color.red(color) / 10 - 1
        val g = Color.green(color) / 10 - 1
        val b = Color.blue(color) / 10 - 1

        return r * 625 + g * 25 + b
    }

    // Delta-E 2000 数据类
    private data class LabColor(val l: Double, val a: Double, val b: Double)

    // 颜色差异计算（CIEDE2000）
    fun colorDistance(color1: Int, color2: Int): Double {
        /**
         * Equal ints skip the Lab conversion; colors that differ only in alpha still go through
         * deltaE, since alpha plays no part in toLabColor.
         */
        if (color1 == color2) return 0.0
        return deltaE(toLabColor(color1), toLabColor(color2))
    }

    // 辅助函数
    private fun gammaExpand(c: Double): Double {
        return if (c <= 0.04045) c / 12.92
        else ((c + 0.055) / 1.055).pow(2.4)
    }

    private fun labTransform(t: Double): Double {
        return if (t > 0.008856) t.pow(1.0 / 3.0)
        else (7.787 * t) + (16.0 / 116.0)
    }

    private fun toLabColor(color: Int): LabColor {
        // Kotlin's getOrPut on a ConcurrentMap may run the block more than once under contention,
        // but only one result is kept for each key.
        return colorCache.getOrPut(color) {
            // Convert RGB to LAB
            var r = Color.red(color) / 255.0
            var g = Color.green(color) / 255.0
            var b = Color.blue(color) / 255.0

            // Apply gamma expansion
            r = gammaExpand(r)
            g = gammaExpand(g)
            b = gammaExpand(b)

            // Convert to XYZ (using D65 illuminant)
            val x = (r * 0.4124564 + g * 0.3575761 + b * 0.1804375) * 100 / 95.047
            val y = (r * 0.2126729 + g * 0.7151522 + b * 0.0721750) * 100 / 100.0
            val z = (r * 0.0193339 + g * 0.1191920 + b * 0.9503041) * 100 / 108.883

            // Convert to LAB
            val l = 116 * labTransform(y) - 16
            val a = 500 * (labTransform(x) - labTransform(y))
            val b2 = 200 * (labTransform(y) - labTransform(z))

            LabColor(l, a, b2)
        }
    }

    private fun hueAngle(b: Double, a: Double): Double {
        val angle = Math.toDegrees(atan2(b, a))
        return if (angle < 0) angle + 360 else angle
    }

    private fun deltaE(lab1: LabColor, lab2: LabColor): Double {
        val l1 = lab1.l
        val a1 = lab1.a
        val b1 = lab1.b
        val l2 = lab2.l
        val a2 = lab2.a
        val b2 = lab2.b

        val C1 = sqrt(a1 * a1 + b1 * b1)
        val C2 = sqrt(a2 * a2 + b2 * b2)
        val avgC = (C1 + C2) / 2

        // G enlarges the a axis for low-chroma pairs; when the average chroma is far above 25, G
        // approaches 0 and a is left almost unchanged.
        val G = 0.5 * (1 - sqrt(avgC.pow(7.0) / (avgC.pow(7.0) + 25.0.pow(7.0))))
        val a1Prime = a1 * (1 + G)
        val a2Prime = a2 * (1 + G)
        val C1Prime = sqrt(a1Prime * a1Prime + b1 * b1)
        val C2Prime = sqrt(a2Prime * a2Prime + b2 * b2)

        // A zero chroma has no defined hue, so it is treated as 0 degrees here and as a zero hue
        // difference below.
        val h1 = if (C1Prime == 0.0) 0.0 else hueAngle(b1, a1Prime)
        val h2 = if (C2Prime == 0.0) 0.0 else hueAngle(b2, a2Prime)

        val dL = l2 - l1
        val dC = C2Prime - C1Prime
        var dh = if (C1Prime == 0.0 || C2Prime == 0.0) 0.0 else h2 - h1
        // Wraps the hue difference into -180..180 so that 350 and 10 degrees differ by 20, not
        // 340.
        if (dh > 180) dh -= 360 else if (dh < -180) dh += 360

        val dH = 2 * sqrt(C1Prime * C2Prime) * sin(Math.toRadians(dh / 2))

        val avgL = (l1 + l2) / 2
        val avgCPrime = (C1Prime + C2Prime) / 2

        // The mean hue goes around the shorter arc, e.g. h1 = 350 and h2 = 10 give (360 - 360) / 2
        // = 0; if either chroma is zero, the other hue is used.
        val hPrime = if (C1Prime == 0.0 || C2Prime == 0.0) h1 + h2
        else if (abs(h1 - h2) > 180 && (h1 + h2) < 360) (h1 + h2 + 360) / 2
        else if (abs(h1 - h2) > 180) (h1 + h2 - 360) / 2
        else (h1 + h2) / 2

        val T = 1 - 0.17 * cos(Math.toRadians(hPrime - 30)) +
                0.24 * cos(Math.toRadians(2 * hPrime)) +
                0.32 * cos(Math.toRadians(3 * hPrime + 6)) -
                0.2 * cos(Math.toRadians(4 * hPrime - 63))

        val dTheta = 30 * exp(-((hPrime - 275) / 25).pow(2))
        val Rc = 2 * sqrt(avgCPrime.pow(7.0) / (avgCPrime.pow(7.0) + 25.0.pow(7.0)))
        val Sl = 1 + (0.015 * (avgL - 50).pow(2)) / sqrt(20 + (avgL - 50).pow(2))
        val Sc = 1 + 0.045 * avgCPrime
        val Sh = 1 + 0.015 * avgCPrime * T
        // Rt is the rotation term, which only matters near the blue hue of 275 degrees, where
        // dTheta peaks at 30.
        val Rt = -sin(Math.toRadians(2 * dTheta)) * Rc

        // The "* 1" factors are the kL, kC and kH weights, all left at 1.
        return sqrt(
            (dL / (Sl * 1)).pow(2) +
                    (dC / (Sc * 1)).pow(2) +
                    (dH / (Sh * 1)).pow(2) +
                    Rt * (dC / (Sc * 1)) * (dH / (Sh * 1))
        )
    }

    // 生成 11 阶 HSV 渐变
    fun generateShades(baseColor: Int): List<Int> {
        val hsv = FloatArray(3)
        Color.colorToHSV(baseColor, hsv)
        val h = hsv[0]
        val s = hsv[1]
        val l = hsv[2]

        val shades = mutableListOf<Int>()
        // Step 5 returns the base color; steps 0 to 4 blend from white (S 0, V 1) to it, and steps
        // 6 to 10 raise S toward 1 while V drops to 0, so step 10 is black. The variable l holds
        // the HSV value.
        for (i in 0..10) {
            val lightness = i / 10f
            val newS: Float
            val newL: Float

            if (lightness < 0.5f) {
                // L 减小时，S 线性增大
                val ratio = lightness / 0.5f
                newS = s * ratio
                newL = (l - 1f) * ratio + 1f
            } else if (lightness == 0.5f) {

                newS = s
                newL = l
            } else {
                // L 减小时，S 线性增大
                val ratio = (lightness - 0.5f) / 0.5f
                newS = s + (1 - s) * ratio
                newL = l - l * ratio
            }

            val newHsv = floatArrayOf(h, newS, newL)
            val shadeColor = Color.HSVToColor(newHsv)
            shades.add(shadeColor)
        }
        return shades
    }

}
