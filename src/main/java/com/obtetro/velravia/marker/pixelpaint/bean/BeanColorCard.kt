/*
 * Card fields are read-only, but the PixelColorShowTag list is a MutableList.
 */
package com.obtetro.velravia.marker.pixelpaint.bean

data class BeanColorCard(
    val name: String,
    val cardId: String,
    val sequence: Int,
    val mColorCard: MutableList<PixelColorShowTag>
) {
}
