package com.obtetro.velravia.marker.pixelpaint.bean

import android.graphics.RectF

/**
 * 选择工具 某范围选中的信息记录
 */
data class BeanSaveRectInfo(
    val curColor: Int,
    val mRect: RectF?,
)
