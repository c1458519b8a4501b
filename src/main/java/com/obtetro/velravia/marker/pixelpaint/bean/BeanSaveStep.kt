package com.obtetro.velravia.marker.pixelpaint.bean

import com.obtetro.velravia.marker.pixelpaint.tools.ToolMode

/**
 * 记录每一步的图像信息
 */
data class BeanSaveStep(
    val mode: ToolMode,
    val colorList: List<ColorBean> = mutableListOf()
)
