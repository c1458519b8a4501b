/*
 * Holds one color match: an optional hex string, an optional color int, and its score.
 */
package com.obtetro.velravia.marker.android.tools

data class PRColorMatchCandidate(
    val hex: String?,
    val colorInt: Int?,
    val score: Float
)
