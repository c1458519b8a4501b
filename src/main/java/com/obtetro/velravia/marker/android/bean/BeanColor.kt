/*
 * Holds one color entry: its string form, an optional int value and a mutable selection flag.
 */
package com.obtetro.velravia.marker.android.bean

data class BeanColor(
    val colorString: String? = null,
    var isSelected: Boolean = false,
    var color:Int?=null
)
