/*
 * Every field has a default, so BeanColor() yields null color strings, a zero count and false
 * flags.
 */
package com.obtetro.velravia.marker.pixelpaint.bean

data class BeanColor(
    var color: String? = null,
    var isSeleted: Boolean = false,
    var colorInt: Int? = null,
    var colorCount: Int = 0,
    var colorFrom: Int = 2,
    var tag: String? = null,
    var isComplete: Boolean = false
) {

}
