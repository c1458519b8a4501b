/*
 * Groups two string-to-string maps into one value with structural equality.
 */
package com.obtetro.velravia.marker.pixelpaint.bean

data class BeanColorList(
    val JiMuColorIndexs: Map<String, String>,
    val PindouColorIndexs: Map<String, String>
)
