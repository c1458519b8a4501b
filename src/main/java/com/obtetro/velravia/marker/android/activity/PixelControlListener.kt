/*
 * Relays pixel-canvas events into the edit activity: the callbacks forward to the activity's tools
 * manager, view model, binding or loading dialog, and calls on the tools manager are skipped while
 * it is null. Color selection and redo run on the main dispatcher in the activity's lifecycle
 * scope, so their UI updates happen on the main thread and do not run once that scope is
 * cancelled. Mode, progress and preview changes are ignored.
 */
package com.obtetro.velravia.marker.android.activity

import androidx.lifecycle.lifecycleScope
import com.obtetro.velravia.marker.pixelpaint.appInterface.IPixelControlChangeListener
import com.obtetro.velravia.marker.pixelpaint.tools.ToolMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PixelControlListener(private val activity: ActivityPixelEdit) : IPixelControlChangeListener {

    override fun onFinish() {
        activity.mEditToolsManager?.onQuickPaintNumberChanged()
    }

    override fun onClear() {
        activity.mEditToolsManager?.refreshQuickPaintData()
    }

    override fun initSuccess() {
        activity.viewModelPixel.startLoadTimeInfo()
    }

    override fun onModeChanged(flag: Boolean, mode: ToolMode) {
    }

    override fun onProgressChanged(progress: Int) {
    }

    override fun onColorSelected(color: Int) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.mEditToolsManager?.updateCustomColor(color)
            activity.mBinding.pixelManagerLayout.changeColorSelect(color)
        }
    }

    override fun onReset() {
        activity.dialogLoading.show()
    }

    /**
     * A pixel change refreshes color statistics as well as the quick-paint count, whereas onFinish
     * refreshes only the count.
     */
    override fun onPixelChanged(degree: Int, color: Int, progress: Int) {
        activity.mEditToolsManager?.onQuickPaintNumberChanged()
        activity.mEditToolsManager?.refreshColorStatistics()
    }

    override fun onUndo() {
        activity.dialogLoading.hide()
    }

    override fun onRedo() {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.mEditToolsManager?.refreshColorStatistics()
        }
    }

    override fun onZoomChanged(flag: Boolean) {
        activity.mEditToolsManager?.setSelectToolsEnabled(flag)
    }

    override fun onGridVisibilityChanged(flag: Boolean) {
        activity.mEditToolsManager?.setNextStepEnabled(flag)
    }

    override fun onPreviewChanged(isVisible: Boolean) {
    }

    override fun onLockChanged(flag: Boolean) {
        activity.mEditToolsManager?.setLastStepEnabled(flag)
    }

}
