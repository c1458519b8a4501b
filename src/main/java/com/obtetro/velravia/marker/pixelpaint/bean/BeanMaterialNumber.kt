/*
 * Only size is fixed at construction; both colors and the card tag stay mutable.
 */
package com.obtetro.velravia.marker.pixelpaint.bean

data class BeanMaterialNumber(
    var showColor: Int,
    var originalColor: Int,
    val size: Int,
    var colorCardTag: String
) {

}
