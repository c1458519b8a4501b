package com.obtetro.velravia.marker.pixelpaint.bean

// 颜色板中的颜色
data class BeanPaletteColor(
    var color: Int? = null,  // 颜色值
    var colorForm: Int = 2,
    var isSeleted: Boolean = false,
    var colorCount: Int = 0,
    var isComplete: Boolean = false,
    var colorString: String? = null
)
