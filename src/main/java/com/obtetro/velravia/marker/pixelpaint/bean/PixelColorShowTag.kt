/*
 * Pairs a tag with its color text, cached int and visibility flag.
 */
package com.obtetro.velravia.marker.pixelpaint.bean

data class PixelColorShowTag(
    val tag: String,
    val color: String,
    var colorInt: Int? = null,
    var showStatus: Boolean = true
)
