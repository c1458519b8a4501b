/*
 * Forwards the path, the Int pair and the colour count unchanged to saveFreeTemplate.
 */
package com.obtetro.velravia.marker.android.viewModel

fun ViewModelPixel.SaveFreeTemplate(uuidPath: String, it: Pair<Int, Int>, colorsCount: String?) {
    saveFreeTemplate(uuidPath, it, colorsCount)
}
