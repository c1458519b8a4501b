/*
 * Converts ARGB colors to CIE LAB, measures their perceptual difference with CIEDE2000, and offers
 * helpers for inversion, darkness tests and hex strings. The main path is colorDistance: equal
 * ints return 0 at once, otherwise each color goes through toLabColor, which reads and fills the
 * shared concurrent labCache, and the two LAB values go to ciede2000. Alpha never affects the LAB
 * result, but it is part of the cache key. The object holds no state apart from that cache.
 */
package com.obtetro.velravia.marker.pixelpaint.tools

import android.graphics.Color
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 颜色相关算法工具（色差、颜色空间转换、颜色换算）。
 */
object ColorMath {

    /**
     * Keyed by the full ARGB int, so colors that differ only in alpha get separate entries with
     * identical LAB values; nothing in this object removes entries.
     */
    @JvmField
    val labCache = ConcurrentHashMap<Int, LabColor>()

    /**
     * lightness is L*, greenRed is a* (negative toward green, positive toward red), and blueYellow
     * is b* (negative toward blue, positive toward yellow).
     */
    data class LabColor(
        val lightness: Double,
        val greenRed: Double,
        val blueYellow: Double,
    ) {
        override fun toString(): String {
            return "LabColor(l=$lightness, a=$greenRed, b=$blueYellow)"
        }
    }

    /**
     * Alpha is kept and only RGB is flipped, e.g. 0x80FF0000 becomes 0x8000FFFF.
     */
    fun invertColor(color: Int): Int {
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)
        return Color.argb(Color.alpha(color), 255 - r, 255 - g, 255 - b)
    }

    /**
     * 将 sRGB 颜色转换为 CIE LAB（D65 参考白点），结果带缓存。
     *
     * 这里用的是标准公式：
     * 1) sRGB -> 线性 RGB（gamma decode）
     * 2) 线性 RGB -> XYZ（D65）
     * 3) XYZ/参考白点 -> f(t) 非线性
     * 4) 得到 (L*, a*, b*)
     */
    fun toLabColor(color: Int): LabColor {
        labCache[color]?.let { return it }
        // Channels are scaled to 0..1 before gamma decoding, and alpha is ignored.
        val rLinear = srgbToLinear(Color.red(color) / 255.0)
        val gLinear = srgbToLinear(Color.green(color) / 255.0)
        val bLinear = srgbToLinear(Color.blue(color) / 255.0)

        // D65 参考白点（Xn, Yn, Zn）= (95.047, 100, 108.883)
        val x = 0.4124564 * rLinear + 0.3575761 * gLinear + 0.1804375 * bLinear
        // x, y and z come out on a 0..1 scale (y is 1.0 for white), so they are multiplied by 100
        // below to match the white-point scale.
        val y = 0.2126729 * rLinear + 0.7151522 * gLinear + 0.0721750 * bLinear
        val z = 0.0193339 * rLinear + 0.1191920 * gLinear + 0.9503041 * bLinear

        // White 0xFFFFFFFF gives x ≈ 0.9505, so x·100/95.047 ≈ 1, f = 1, L* = 100 and a*, b* ≈ 0.
        val fx = labPivot(x * 100.0 / 95.047)
        val fy = labPivot(y * 100.0 / 100.000)
        val fz = labPivot(z * 100.0 / 108.883)

        val labColor = LabColor(
            lightness = 116.0 * fy - 16.0,
            greenRed = 500.0 * (fx - fy),
            blueYellow = 200.0 * (fy - fz),
        )
        // If another thread stored this color first, its instance is returned, so every caller
        // ends up sharing one cached object.
        return labCache.putIfAbsent(color, labColor) ?: labColor
    }

    /**
     * CIEDE2000 色差公式（权重 kL/kC/kH 均为 1）。
     */
    fun ciede2000(
        lab1: LabColor,
        lab2: LabColor,
    ): Double {
        val l1 = lab1.lightness
        val a1 = lab1.greenRed
        val b1 = lab1.blueYellow
        val l2 = lab2.lightness
        val a2 = lab2.greenRed
        val b2 = lab2.blueYellow

        val c1 = sqrt(a1 * a1 + b1 * b1)
        val c2 = sqrt(a2 * a2 + b2 * b2)
        val cMean = (c1 + c2) / 2.0
        val cMean7 = cMean.pow(7.0)
        // G ranges from 0.5 when the mean chroma is 0 toward 0 for high chroma, and it stretches
        // only a* for near-neutral colors.
        val g = 0.5 * (1.0 - sqrt(cMean7 / (cMean7 + 25.0.pow(7.0))))

        fun adjustA(a: Double): Double = a * (1.0 + g)

        fun hueAngle(a: Double, b: Double): Double {
            val angle = Math.toDegrees(atan2(b, a))
            return if (angle < 0.0) angle + 360.0 else angle
        }

        val a1p = adjustA(a1)
        val a2p = adjustA(a2)
        val c1p = sqrt(a1p * a1p + b1 * b1)
        val c2p = sqrt(a2p * a2p + b2 * b2)
        // An achromatic color has no defined hue, so it is treated as 0°.
        val h1p = if (c1p == 0.0) 0.0 else hueAngle(a1p, b1)
        val h2p = if (c2p == 0.0) 0.0 else hueAngle(a2p, b2)

        val dLp = l2 - l1
        val dCp = c2p - c1p

        var dHp = 0.0
        // The hue difference counts only when both colors are chromatic, and it is wrapped into
        // [-180, 180]: h1 = 350 and h2 = 10 give -340, then +360 = 20.
        if (c1p != 0.0 && c2p != 0.0) {
            dHp = h2p - h1p
            if (dHp > 180.0) dHp -= 360.0
            if (dHp < -180.0) dHp += 360.0
        }
        // Turns the angle difference into a chroma-scaled hue distance.
        val dHpAbs = 2.0 * sqrt(c1p * c2p) * sin(Math.toRadians(dHp / 2.0))

        val lMean = (l1 + l2) / 2.0
        val cMeanP = (c1p + c2p) / 2.0

        // If either color is achromatic, its hue is 0, so the sum equals the other color's hue.
        // Wraparound case: h1 = 350 and h2 = 10 differ by 340, their sum 360 is not below 360, so
        // the mean is (360 − 360)/2 = 0.
        val hMeanP: Double = when {
            c1p == 0.0 || c2p == 0.0 -> h1p + h2p
            abs(h1p - h2p) > 180.0 -> if (h1p + h2p < 360.0) (h1p + h2p + 360.0) / 2.0 else (h1p + h2p - 360.0) / 2.0
            else -> (h1p + h2p) / 2.0
        }

        val t = 1.0 - 0.17 * cos(Math.toRadians(hMeanP - 30.0)) +
            0.24 * cos(Math.toRadians(2.0 * hMeanP)) +
            0.32 * cos(Math.toRadians(3.0 * hMeanP + 6.0)) -
            0.20 * cos(Math.toRadians(4.0 * hMeanP - 63.0))

        // dTheta peaks at 30 when the mean hue is 275° (the blue region) and fades within about
        // ±50°.
        val dTheta = 30.0 * exp(-((hMeanP - 275.0) / 25.0).pow(2.0))
        val rC = 2.0 * sqrt(cMeanP.pow(7.0) / (cMeanP.pow(7.0) + 25.0.pow(7.0)))
        // sL is 1 at a mean lightness of 50 and grows toward either extreme.
        val sL = 1.0 + (0.015 * (lMean - 50.0).pow(2.0)) / sqrt(20.0 + (lMean - 50.0).pow(2.0))
        val sC = 1.0 + 0.045 * cMeanP
        val sH = 1.0 + 0.015 * cMeanP * t

        // The rotation term couples the chroma and hue differences. It is only significant for
        // blue hues, where dTheta is large.
        val rT = -sin(Math.toRadians(2.0 * dTheta)) * rC

        // The divisors 1.0 are kL, kC and kH.
        val termL = dLp / (1.0 * sL)
        val termC = dCp / (1.0 * sC)
        val termH = dHpAbs / (1.0 * sH)

        return sqrt(
            termL * termL +
                termC * termC +
                termH * termH +
                rT * termC * termH,
        )
    }

    /** 颜色距离：相等直接返回 0.0。 */
    fun colorDistance(color1: Int, color2: Int): Double {
        // Exact int equality, alpha included, skips both the cache and the formula.
        if (color1 == color2) {
            return 0.0
        }
        return ciede2000(
            toLabColor(color1),
            toLabColor(color2),
        )
    }

    fun isDarkColor(color: Int): Boolean {
        // Uses Rec. 601 luma weights: pure red gives darkness 0.701 and counts as dark, while pure
        // green gives 0.413 and does not.
        val darkness: Double = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
        return darkness >= 0.5
    }

    /**
     * 从 8 位 hex 中去掉最后两位，得到 6 位 hex。
     *
     * 说明：仅当长度为 8 且不以 # 开头时截取前 6 位，其它情况原样返回。
     */
    fun stripAlphaHex(color: String): String {
        // "112233FF" becomes "112233"; a 6-character string or "#11223344" is returned unchanged.
        return if (color.length == 8 && !color.startsWith("#")) {
            color.substring(0, 6)
        } else {
            color
        }
    }

    /**
     * The hex digits are lowercase. An opaque 0xFF0A0B0C gives "0a0b0c", and a fully transparent
     * 0x000A0B0C gives "000a0b0c", because the alpha digits are prepended only when alpha is 00.
     */
    fun toHexColor(color: Int): String {
        var aHex = Integer.toHexString(Color.alpha(color))
        var rHex = Integer.toHexString(Color.red(color))
        var gHex = Integer.toHexString(Color.green(color))
        var bHex = Integer.toHexString(Color.blue(color))
        // Single-digit channels are padded, e.g. 0x5 becomes "05".
        if (aHex.length < 2) {
            aHex = "0$aHex"
        }
        if (rHex.length < 2) {
            rHex = "0$rHex"
        }
        if (gHex.length < 2) {
            gHex = "0$gHex"
        }
        if (bHex.length < 2) {
            bHex = "0$bHex"
        }
        val buffer = StringBuffer()
        if (aHex == "00") {
            buffer.append(aHex)
        }
        buffer.append(rHex).append(gHex).append(bHex)
        return buffer.toString()
    }

    // region internal helpers

    // sRGB gamma decode：把 [0,1] 的 sRGB 值转换为线性 RGB
    private fun srgbToLinear(channel: Double): Double {
        // Below 0.04045 the sRGB curve is linear; above it, a 2.4 power curve applies.
        return if (channel <= 0.04045) {
            channel / 12.92
        } else {
            ((channel + 0.055) / 1.055).pow(2.4)
        }
    }

    // CIE LAB 的 f(t) 非线性函数
    private fun labPivot(value: Double): Double {
        // Below 0.008856 a linear segment replaces the cube root, which keeps f continuous near
        // black.
        return if (value > 0.008856) {
            value.pow(1.0 / 3.0)
        } else {
            value * 7.787 + 16.0 / 116.0
        }
    }
    // endregion
}
