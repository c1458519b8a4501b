/*
 * Mutable record of a reference drawing laid over the canvas: whether it shows, its source path,
 * alpha, base rectangle and canvas size, and the offset, scale and rotation applied to it.
 */
package com.obtetro.velravia.marker.pixelpaint.bean

import android.graphics.RectF

data class BeanPadDiagramReference(
    var mPadDiagramShow: Boolean = false, // 图纸显示
    var mPadDiagramPath: String? = null, // 图纸原文件地址
    var mPadDiagramAlpha: Float = 0.5f,  // 透明度
    var mPadDiagramBaseRectF: RectF? = null,  // 原始的矩形
    var mPadDiagramCanvasWidth: Int = 0,  // 原始的画布宽
    var mPadDiagramCanvasHeight: Int = 0, // 原始的画布高
    var mPadDiagramOffsetX: Float = 0f,  // 平移的横坐标
    var mPadDiagramOffsetY: Float = 0f, // 平移的纵坐标
    var mPadDiagramScale: Float = 1f, // 缩放比例
    var mPadDiagramRotation: Float = 0f // 旋转角度
) {
    /**
     * Sets every field back to its constructor default, so a reused instance matches a freshly
     * built one.
     */
    fun clearData() {
        mPadDiagramShow = false
        mPadDiagramPath = null
        mPadDiagramAlpha = 0.5f
        mPadDiagramBaseRectF = null
        mPadDiagramCanvasWidth = 0
        mPadDiagramCanvasHeight = 0
        mPadDiagramOffsetX = 0f
        mPadDiagramOffsetY = 0f
        mPadDiagramScale = 1f
        mPadDiagramRotation = 0f
    }
}
