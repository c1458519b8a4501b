/*
 * Wraps a list of palette colours in one immutable value.
 */
package com.obtetro.velravia.marker.android.bean

import com.obtetro.velravia.marker.pixelpaint.bean.BeanPaletteColor

data class BeanPalette(
    val palette: List<BeanPaletteColor>,
)
