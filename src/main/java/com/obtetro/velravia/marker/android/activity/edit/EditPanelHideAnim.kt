/*
 * Animates the panel to size under low-memory rendering, shows all roots, sets state 2, runs mFun,
 * restores rendering, then calls startHideAnim.
 */
package com.obtetro.velravia.marker.android.activity.edit

suspend fun editPanelHideAnim(manager: EditToolsManager, size: Int, mFun: (() -> Unit)?, startHideAnim:() -> Unit) {
    manager.renderConfig
        .setLowMemory(true)
    manager.animateSize(size)
    manager.getEditToolsPanel()?.setAllRootVisible(true)
    manager.setPanelState(2)
    mFun?.invoke()
    manager.renderConfig
        .setLowMemory(false)
    startHideAnim()
}
