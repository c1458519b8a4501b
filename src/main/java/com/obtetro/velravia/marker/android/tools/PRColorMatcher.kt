/*
 * Maps a target color to the closest entry of a fixed palette by comparing colors in OKLCH. The
 * constructor converts each palette entry once into OklchComponents, using the hex list when it is
 * non-empty and otherwise the int list. matchColor converts the target the same way and scores
 * every entry with the gated computeDistance. Only if every entry is rejected does it rescore them
 * all with the ungated colorDistance; both functions add the shared computeContextPenalty. Lower
 * scores are closer, and insertCandidate keeps the three lowest in ascending order for the result.
 */
package com.obtetro.velravia.marker.android.tools

import android.graphics.Color
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

class PRColorMatcher(
    hexList: List<String>? = null,
    colorIntList: List<Int>? = null
) {
    /**
     * Cached per-color data: RGB channels, OKLCH lightness l (0–1), chroma c and hue h in degrees
     * [0, 360), the hex string as supplied (null for int input) and the opaque color int.
     */
    private data class OklchComponents(
        val r: Int,
        val g: Int,
        val b: Int,
        val l: Float,
        val c: Float,
        val h: Float,
        val hex: String?,
        val colorInt: Int?
    )

    /**
     * If both lists are non-empty, only hexList is used; if both are null or empty the palette is
     * empty and matchColor echoes the target.
     */
    private val palette: List<OklchComponents> = when {
        !hexList.isNullOrEmpty() -> hexList.map { hex -> toOklchComponents(parseHexColor(hex), hex) }
        !colorIntList.isNullOrEmpty() -> colorIntList.map { colorInt -> toOklchComponents(colorInt, null) }
        else -> emptyList()
    }

    /**
     * Read each threshold by where it is used rather than by its name, e.g. CHROMA_GATE bounds the
     * lightness difference and LIGHTNESS_SCALE divides candidate chroma.
     */
    companion object {
        private const val LIGHTNESS_LOW = 0.12f
        private const val LOW_CHROMA = 0.1f
        private const val NEUTRAL_CHROMA = 0.92f
        private const val HUE_GATE_DEGREES = 45f
        private const val LIGHTNESS_MID = 0.12f
        private const val NEAR_BLACK_LIGHTNESS = 0.015f
        private const val DARK_LIGHTNESS = 0.04f
        private const val CHROMA_GATE = 0.16f
        private const val CHROMA_DIFF_SMALL = 0.1f
        private const val DARKNESS_FLOOR = 0.02f
        private const val LIGHTNESS_SCALE = 0.035f
        private const val LIGHT_CONTRAST = 0.12f
        private const val CHROMA_CONTRAST = 0.1f
        private const val HUE_GATE_DEGREES_LOW = 32f
    }

    /**
     * 不设门限的距离计算，用于严格门限下没有任何候选时的回退。
     */
    private fun colorDistance(
        color1: OklchComponents,
        color2: OklchComponents
    ): Float {
        val lightnessDiff = abs(color1.l - color2.l)
        val chromaDiff = abs(color1.c - color2.c)
        val hueDiff = hueDifference(color1.h, color2.h)
        val normalizedHueDiff = hueDiff / 180f

        val lightnessWeight = 1.8f
        val chromaWeight = 1.1f
        val hueWeight = 1.35f

        // Base score weights lightness most: ΔL 0.05 and ΔC 0.02 give 0.09 + 0.022 = 0.112 before
        // the hue term and penalties.
        var distance = lightnessDiff * lightnessWeight + chromaDiff * chromaWeight

        // Hue counts only when the target chroma is at least 0.02, because the hue of a near-gray
        // comes from atan2 of tiny a/b values. hueScale shrinks the term for low-chroma
        // candidates: chroma 0.01 gives 0.01/0.035 ≈ 0.29, clamped up to 0.35, while 0.05 gives
        // 1.43, clamped to 1.
        if (color1.c >= DARKNESS_FLOOR) {
            val hueScale = max(0.35f, min(1f, color2.c / LIGHTNESS_SCALE))
            distance += normalizedHueDiff * hueWeight * hueScale
        }

        val contextPenalty = computeContextPenalty(color1, color2, hueDiff)
        distance += contextPenalty

        // A colored target (chroma ≥ 0.025) matched to a nearly gray candidate (< 0.012) costs at
        // least 0.1, rising to 0.35 at a 180° hue difference.
        if (color1.c >= 0.025f && color2.c < 0.012f) {
            distance += 0.1f + normalizedHueDiff * 0.25f
        }

        // A lightness gap above 0.16 is not rejected here but adds a flat 0.8, so every entry gets
        // a finite score and the fallback pass always finds a best index.
        if (lightnessDiff > CHROMA_GATE) {
            val extra = 0.8f
            distance += extra
        }

        return distance
    }

    /**
     * Shortest angle around the hue circle, in [0, 180]: hues 350 and 10 give min(340, 20) = 20.
     */
    private fun hueDifference(h1: Float, h2: Float): Float {
        val diff = abs(h1 - h2)
        return min(diff, 360f - diff)
    }

    private fun computeContextPenalty(
        color1: OklchComponents,
        color2: OklchComponents,
        hueDiff: Float
    ): Float {
        // The rules are keyed mainly on the target (color1), apply independently and add up;
        // hueDiff is in degrees.
        var penalty = 0f

        // Very light, nearly achromatic target: chromatic (c > 0.05) or noticeably darker (l <
        // 0.84) candidates cost extra.
        if (color1.l > 0.92f && color1.c < 0.015f) {
            if (color2.c > 0.05f) {
                penalty += 0.35f
            }
            if (color2.l < 0.84f) {
                penalty += 0.25f
            }
        }

        // Dark target (l < 0.12): chromatic candidates and lighter ones (l > 0.2) cost extra.
        if (color1.l < LIGHTNESS_LOW) {
            if (color2.c > 0.05f) {
                penalty += 0.35f
            }
            if (color2.l > 0.2f) {
                penalty += 0.25f
            }
        }

        // Achromatic target: cost grows linearly with candidate chroma (c 0.05 adds 0.11 from that
        // term alone), plus fixed amounts for certain candidate hue bands. The 20–120° band check
        // does not look at candidate chroma.
        if (color1.c < 0.015f) {
            if (color2.c > 0.06f) {
                penalty += 0.22f
            }
            if (color2.c > 0.03f && color2.l > color1.l + 0.05f) {
                penalty += 0.08f
            }
            penalty += color2.c * 2.2f
            if (isHueInRange(color2.h, 20f, 120f)) {
                penalty += 0.08f
            }
            if (color2.c > 0.025f && isHueInRange(color2.h, 35f, 120f)) {
                penalty += 0.06f
            }
            if (color2.c > 0.02f && (color2.h < 25f || color2.h > 330f)) {
                penalty += 0.12f
            }
        }

        // Strongly chromatic target (c > 0.14): a hue shift over 24° or a chroma gap over 0.1
        // costs extra.
        if (color1.c > 0.14f) {
            if (hueDiff > 24f) {
                penalty += 0.22f
            }
            if (abs(color1.c - color2.c) > CHROMA_CONTRAST) {
                penalty += 0.1f
            }
        }

        // Light, moderately chromatic target with hue 190–250°: hue drift, darker candidates, and
        // candidates with a lower hue that are not clearly more chromatic cost extra.
        if (color1.l > 0.75f && color1.c > 0.06f && color1.c < 0.12f && isHueInRange(color1.h, 190f, 250f)) {
            if (hueDiff > 18f) {
                penalty += 0.08f
            }
            if (color2.l < color1.l - 0.02f) {
                penalty += 0.06f
            }
            if (color2.h < color1.h - 10f && color2.c < color1.c + 0.02f) {
                penalty += 0.1f
            }
        }

        // Very light, high-chroma target with hue 80–120°: darker candidates cost 0.1 past a 0.04
        // drop and 0.16 past a 0.07 drop; a hue more than 6° higher adds 0.04.
        if (color1.l > 0.9f && color1.c > 0.16f && isHueInRange(color1.h, 80f, 120f)) {
            if (color2.l < color1.l - 0.04f) {
                penalty += 0.1f
            }
            if (color2.l < color1.l - 0.07f) {
                penalty += 0.06f
            }
            if (color2.h > color1.h + 6f) {
                penalty += 0.04f
            }
        }

        return penalty
    }

    private fun normalizedHueDifference(h1: Float, h2: Float): Float {
        return hueDifference(h1, h2) / 180f
    }

    /**
     * When start > end the range wraps past 0°, e.g. (330, 30) accepts 350 and 10; every caller
     * here passes start ≤ end.
     */
    private fun isHueInRange(h: Float, start: Float, end: Float): Boolean {
        return if (start <= end) {
            h >= start && h <= end
        } else {
            h >= start || h <= end
        }
    }

    /**
     * `Color.rgb` 自动处理 alpha，总是设为 0xFF
     */
    private fun toOklchComponents(colorInt: Int, hex: String?): OklchComponents {
        // Alpha is ignored: 0x80FF0000 and 0xFFFF0000 produce the same components, and both store
        // 0xFFFF0000 as colorInt.
        val r = Color.red(colorInt)
        val g = Color.green(colorInt)
        val b = Color.blue(colorInt)
        val (l, c, h) = rgbToOklch(r, g, b)
        return OklchComponents(
            r = r,
            g = g,
            b = b,
            l = l,
            c = c,
            h = h,
            hex = hex,
            colorInt = Color.rgb(r, g, b)
        )
    }

    /**
     * 将 RGB 颜色空间转换为 OKLCH，返回 (L, C, H)。
     */
    private fun rgbToOklch(r: Int, g: Int, b: Int): Triple<Float, Float, Float> {
        // Channels are scaled to 0–1 and decoded with the sRGB transfer curve before the linear
        // OKLab matrices apply.
        val rLinear = linearize(r / 255f)
        val gLinear = linearize(g / 255f)
        val bLinear = linearize(b / 255f)

        // --- Step 1: 线性 RGB 转换到 LMS 空间并取立方根 ---
        val l = 0.4122214708f * rLinear + 0.5363325363f * gLinear + 0.0514459929f * bLinear
        val m = 0.2119034982f * rLinear + 0.6806995451f * gLinear + 0.1073969566f * bLinear
        val s = 0.08830245787f * rLinear + 0.2817188376f * gLinear + 0.6299787005f * bLinear

        val lPrimeBase = cbrt(max(l, 0f))// 为避免负值
        val mPrimeBase = cbrt(max(m, 0f))
        val sPrimeBase = cbrt(max(s, 0f))

        // --- Step 2: 转换到 OKLab 坐标空间 ---
        val a = 1.9779984951f * lPrimeBase - 2.4285922050f * mPrimeBase + 0.4505937099f * sPrimeBase
        val b = 0.0259040371f * lPrimeBase + 0.7827717662f * mPrimeBase - 0.8086757660f * sPrimeBase

        // Chroma and hue are the polar form of (a, b); normalizeHue maps atan2's (-180, 180]
        // degrees into [0, 360).
        val chromaRaw = sqrt(a * a + b * b).toFloat()
        val hRaw = normalizeHue(Math.toDegrees(atan2(b.toDouble(), a.toDouble())).toFloat())

        // Lightness is computed last but returned first, as L.
        val lAxis = 0.2104542553f * lPrimeBase + 0.7936177850f * mPrimeBase - 0.0040720468f * sPrimeBase

        return Triple(lAxis, chromaRaw, hRaw)
    }

    /**
     * Linear segment up to 0.04045, power curve above it; for example, 0.5 becomes about 0.214.
     */
    private fun linearize(component: Float): Float {
        if (component <= 0.04045f) {
            return component / 12.92f
        }
        return ((component + 0.055f) / 1.055f).pow(2.4f)
    }

    private fun cbrt(value: Float): Float {
        return Math.cbrt(value.toDouble()).toFloat()
    }

    private fun normalizeHue(deg: Float): Float {
        // Kotlin % keeps the sign of the dividend, so -30 stays -30 and is then shifted to 330.
        var h = deg % 360f
        if (h < 0f) {
            h += 360f
        }
        return h
    }

    /**
     * 带门限的距离计算，超出门限时返回 [Float.POSITIVE_INFINITY]。
     */
    private fun computeDistance(
        color1: OklchComponents,
        color2: OklchComponents,
        strictGate: Boolean
    ): Float {
        val lightnessDiff = abs(color1.l - color2.l)
        // Hard gates return infinity so that matchColor drops the entry: a lightness gap over
        // 0.16, a hue gap over 45° for a target with chroma above 0.1, or candidate chroma above
        // 0.12 for a target below 0.04.
        if (lightnessDiff > CHROMA_GATE) {
            return Float.POSITIVE_INFINITY
        }

        val chromaDiff = abs(color1.c - color2.c)
        val hueDiff = hueDifference(color1.h, color2.h)
        val hueNorm = normalizedHueDifference(color1.h, color2.h)

        if (color1.c > CHROMA_CONTRAST && hueDiff > HUE_GATE_DEGREES) {
            return Float.POSITIVE_INFINITY
        }

        if (color1.c < DARK_LIGHTNESS && color2.c > LIGHT_CONTRAST) {
            return Float.POSITIVE_INFINITY
        }

        // Same base score as colorDistance; only the gates and the penalties below differ.
        val lightnessWeight = 1.8f
        val chromaWeight = 1.1f
        val hueWeight = 1.35f

        var distance = lightnessDiff * lightnessWeight + chromaDiff * chromaWeight

        if (color1.c >= DARKNESS_FLOOR) {
            val hueScale = max(0.35f, min(1f, color2.c / LIGHTNESS_SCALE))
            distance += hueNorm * hueWeight * hueScale
        }

        // Soft penalties for pairs that pass the gates: lightness gap over 0.1 (+0.22), hue gap
        // over 32° for target chroma above 0.12 (+0.28), and candidate chroma above 0.1 for target
        // chroma below 0.04 (+0.32).
        var penalty = 0f
        if (lightnessDiff > CHROMA_DIFF_SMALL) {
            penalty += 0.22f
        }
        if (color1.c > LIGHTNESS_MID && hueDiff > HUE_GATE_DEGREES_LOW) {
            penalty += 0.28f
        }
        if (color1.c < DARK_LIGHTNESS && color2.c > LOW_CHROMA) {
            penalty += 0.32f
        }
        if (color1.c >= 0.025f && color2.c < 0.012f) {
            penalty += 0.1f + hueNorm * 0.25f
        }

        val contextPenalty = computeContextPenalty(color1, color2, hueDiff)
        penalty += contextPenalty
        distance += penalty

        return distance
    }

    private fun insertCandidate(
        candidate: PRColorMatchCandidate,
        list: MutableList<PRColorMatchCandidate>,
        maxSize: Int
    ) {
        // Inserts before the first strictly higher score, so ties land after existing equal scores
        // and keep palette order. The list stays ascending and is trimmed at the worst end back to
        // maxSize.
        var insertIndex = list.size
        for (i in list.indices) {
            if (candidate.score < list[i].score) {
                insertIndex = i
                break
            }
        }
        list.add(insertIndex, candidate)
        if (list.size > maxSize) {
            list.removeAt(list.lastIndex)
        }
    }

    /**
     * Returns the nearest palette color as an opaque int, or the target itself when the palette is
     * empty.
     */
    fun matchColorInt(targetColorInt: Int): Int {
        return matchColor(targetColorInt).bestColorInt ?: targetColorInt
    }

    /**
     * For hex-built palettes the result is the caller's palette string as given; otherwise it is
     * uppercase #RRGGBB.
     */
    fun matchColorHex(targetColorInt: Int): String {
        return matchColor(targetColorInt).bestHex ?: toHex(targetColorInt)
    }

    fun matchColorHexString(targetColorHex: String): String {
        // An unparsable target string is matched as opaque black.
        return matchColorByHex(targetColorHex).bestHex ?: toHex(parseHexColor(targetColorHex))
    }

    fun matchColor(targetColorInt: Int): PRColorMatchResult {
        // Empty palette: the result echoes the target with score 0 and no candidates.
        if (palette.isEmpty()) {
            return PRColorMatchResult(
                toHex(targetColorInt),
                targetColorInt,
                0f,
                emptyList()
            )
        }

        val target = toOklchComponents(targetColorInt, null)
        var bestIndex = -1

        var bestDistance = Float.POSITIVE_INFINITY

        val candidateLimit = 3
        val candidateList = ArrayList<PRColorMatchCandidate>()

        // Strict pass: only entries that pass every gate become candidates or the best. The strict
        // < keeps the earlier index on ties.
        for (index in palette.indices) {
            val distance = computeDistance(target, palette[index], true)
            if (distance.isFinite()) {
                // Hex-built entries keep the supplied string unchanged (e.g. "ff0000"), while
                // int-built entries get an uppercase #RRGGBB.
                val hex = palette[index].hex
                    ?: toHex(palette[index].colorInt ?: 0xFF000000.toInt())
                insertCandidate(
                    PRColorMatchCandidate(hex, palette[index].colorInt, distance),
                    candidateList,
                    candidateLimit
                )
                if (distance < bestDistance) {
                    bestDistance = distance
                    bestIndex = index
                }
            }
        }

        // Runs only when every entry was gated out. candidateList is still empty then, so all
        // candidates come from the ungated scoring.
        if (bestIndex == -1) {
            for (index in palette.indices) {
                val distance = colorDistance(target, palette[index])
                val hex = palette[index].hex
                    ?: toHex(palette[index].colorInt ?: 0xFF000000.toInt())
                insertCandidate(
                    PRColorMatchCandidate(hex, palette[index].colorInt, distance),
                    candidateList,
                    candidateLimit
                )
                if (distance < bestDistance) {
                    bestDistance = distance
                    bestIndex = index
                }
            }
        }
        // bestIndex is valid here because the palette is non-empty and every fallback score is
        // finite.
        val best = palette[bestIndex]
        val bestHex = best.hex ?: toHex(best.colorInt ?: 0xFF000000.toInt())
        return PRColorMatchResult(bestHex, best.colorInt ?: parseHexColor(bestHex), bestDistance, candidateList)
    }

    fun matchColorByHex(targetColorHex: String): PRColorMatchResult {
        return matchColor(parseHexColor(targetColorHex))
    }

    /**
     * 解析十六进制颜色字符串的辅助方法。
     */
    private fun parseHexColor(hex: String): Int {
        // Accepts an optional '#' and/or '0x' prefix in any case. Eight digits are read as
        // AARRGGBB with the first two dropped, so "#80FF0000" becomes FF0000; any other length or
        // a non-hex digit yields opaque black.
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

    private fun toHex(colorInt: Int): String {
        // Alpha is dropped and the digits are uppercase: 0x80FF0000 gives "#FF0000".
        return String.format("#%02X%02X%02X", Color.red(colorInt), Color.green(colorInt), Color.blue(colorInt))
    }
}
