package com.obtetro.velravia.marker.module_api.bean

/**
 * 点击的统计
 */
data class BeanClickCount(
    var save: Int = 0,
    var complete: Int = 0,
    var click: Int = 0
)
