package com.obtetro.velravia.marker.android.tools

/**
 * 最近邻色匹配结果。
 *
 * @property bestHex 最佳匹配颜色的十六进制字符串，例如 `#AABBCC`。
 * @property bestColorInt 最佳匹配颜色对应的 Android [android.graphics.Color] 整数表示。
 * @property bestScore 最佳匹配结果的差异分数，值越小越接近目标颜色。
 * @property topCandidates 按差异分数升序排列的候选颜色列表。
 */
data class PRColorMatchResult(
    val bestHex: String?,
    val bestColorInt: Int?,
    val bestScore: Float,
    val topCandidates: List<PRColorMatchCandidate>
)
