package com.obtetro.velravia.marker.pixelpaint.tools

/**
 * @Description: 像素的形状
 */
enum class PixelType {
    // 针豆
    PIN_DOU,

    // 像素豆
    PIXEL,

    // 积木
    JI_MU
}
