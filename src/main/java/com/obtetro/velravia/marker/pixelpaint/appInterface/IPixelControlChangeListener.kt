/*
 * Declares callbacks for paint-control events such as pixel edits, color and tool mode choice,
 * preview, lock, undo, redo, clear, zoom and grid toggles; every method has an empty default body,
 * so implementers override only what they need.
 */
package com.obtetro.velravia.marker.pixelpaint.appInterface

import com.obtetro.velravia.marker.pixelpaint.tools.ToolMode

interface IPixelControlChangeListener {
    fun onProgressChanged(value: Int) {}
    fun onColorSelected(color: Int) {}
    fun onPixelChanged(x: Int, y: Int, color: Int) {}
    fun onModeChanged(isDraw: Boolean, mode: ToolMode) {}

    fun onPreviewChanged(preview: Boolean) {}
    fun onLockChanged(lock: Boolean) {}
    fun onReset() {}
    fun onFinish() {}

    fun initSuccess() {}
    fun onUndo(){}
    fun onRedo(){}
    fun onClear(){}
    fun onZoomChanged(isAdd: Boolean) {}
    fun onGridVisibilityChanged(isVisible: Boolean) {}
}
