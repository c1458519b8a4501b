package com.obtetro.velravia.marker.pixelpaint.bean

import android.graphics.RectF

/**
 *
 * 颜色实体
 * @param drawColor 当前显示的绘图颜色
 */
data class ColorBean(
    var originalColor: Int,
    var saveParseColor: Int,
    var index: Int,
    var drawColor: Int,
    val colorRect: RectF,
    var lastDrawColor: Int = 0,
    var saveParseColorValue: String? = null
)
