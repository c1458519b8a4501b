/*
 * Links an indexed colour and its count to an optional replacement colour.
 */
package com.obtetro.velravia.marker.android.bean

data class BeanPicColorInfo(
    val colorIndex: Int,//颜色索引
    val originColorInfo: ColorInfo, //颜色信息
    val colorNum: Int, //颜色数量
    var changeColorInfo: ColorInfo? = null // 需要改变的颜色
)
