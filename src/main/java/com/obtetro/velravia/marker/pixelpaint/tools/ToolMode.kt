package com.obtetro.velravia.marker.pixelpaint.tools

/**
 * The active editing tool on the pixel canvas.
 */
enum class ToolMode {
    // 涂色模式
    ModePaint,

    // 橡皮擦模式
    ModeClear,

    // 油漆桶模式
    ModeBucket,

    // 吸色模式
    ModePick,

    // 选区工具模式
    ModeTool,

    // 调色板涂色
    ModePalette,

    // 熨烫
    ModeIron
}
