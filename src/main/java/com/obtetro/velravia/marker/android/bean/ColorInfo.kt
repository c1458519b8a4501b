/*
 * Pairs an integer color with two required strings, colorStr and colorTag.
 */
package com.obtetro.velravia.marker.android.bean

data class ColorInfo(
    val color: Int,
    val colorStr: String,
    val colorTag: String
)
