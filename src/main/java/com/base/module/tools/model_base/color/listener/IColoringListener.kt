/*
 * Callbacks that report coloring state changes; every method except onCropAreaChanged and
 * onEraseModeChanged has an empty default body, so implementers must override only those two.
 */
package com.base.module.tools.model_base.color.listener

import android.graphics.RectF

interface IColoringListener {
    fun onPaletteChanged(mList: List<Int>, selectedColor: Int?) {}
    fun onColorChanged(color: Int) {}
    fun onBrushSizeChanged(size: Int) {}
    fun onVisibilityChanged(visible: Boolean) {}
    fun onSelectionChanged(mRectF: RectF) {}
    fun onScaleChanged(scale: Float) {}
    fun onDrawAreaChanged(mRectF: RectF) {}
    fun onCropAreaChanged(rect: RectF)
    fun onColoringStart() {}
    fun onColoringEnd() {}
    /**
     * Undo and redo availability arrive together in one call.
     */
    fun onUndoStateChanged(canUndo: Boolean, canRedo: Boolean) {}
    fun onEraseModeChanged(isErase: Boolean)
}
