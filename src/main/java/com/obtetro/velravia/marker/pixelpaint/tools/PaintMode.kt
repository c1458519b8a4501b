package com.obtetro.velravia.marker.pixelpaint.tools

/**
 * How colours are chosen while painting. The ordinal is reported to the editor and saved as the
 * work's selected tab, so the order is fixed: quick, recommended, free.
 */
enum class PaintMode {
    // 快捷涂色
    ModeQuickPaint,

    // 推荐色涂色
    ModeRecommendPaint,

    // 自由涂色
    ModeFreePaint
}
