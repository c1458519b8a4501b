package com.obtetro.velravia.marker.android.ui.mine.vm

/**
 * Work counts of one Me tab: all works, and the pixel (velravia) and bead (mixedbead) parts.
 */
data class MineTabCounts(
    val all: Int,
    val pixel: Int,
    val bead: Int
)
