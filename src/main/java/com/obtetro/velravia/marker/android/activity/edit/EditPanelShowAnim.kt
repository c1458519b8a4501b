/*
 * Clears opAnim, animates to size under low-memory rendering, runs mFun before showing the roots,
 * sets state 2, restores rendering, then calls startHideAnim.
 */
package com.obtetro.velravia.marker.android.activity.edit

suspend fun editPanelShowAnim(manager: EditToolsManager, size: Int, mFun: (() -> Unit)?, startHideAnim:() -> Unit) {
    manager.renderConfig.setLowMemory(true)
    manager.opAnim = null
    manager.animateSize(size)
    mFun?.invoke()
    manager.getEditToolsPanel()?.setAllRootVisible(true)
    manager.setPanelState(2)
    manager.renderConfig
        .setLowMemory(false)
    startHideAnim()
}
