/*
 * Mutable pairing of a color string with a block index.
 */
package com.obtetro.velravia.marker.pixelpaint.bean

data class BeanColorConfig(
    var colorString: String,
    var blockIndex: Int
) {
}
