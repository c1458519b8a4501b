package com.obtetro.velravia.marker.pixelpaint.tools

/**
 * The active tool: paint, erase, bucket fill, or colour pick.
 */
enum class PaintModeType {
    // 涂色模式
    ModePaint,

    // 橡皮擦模式
    ModeClear,

    // 油漆桶模式
    ModeBucket,

    // 吸色模式
    ModePick
}
