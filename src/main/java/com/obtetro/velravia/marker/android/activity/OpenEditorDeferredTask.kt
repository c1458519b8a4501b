/*
 * Stores the canvas size, block flag, business type and colour count so that a new free-creator
 * editor can be opened later from a coroutine.
 */
package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.obtetro.velravia.marker.pixelpaint.tools.FileType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OpenEditorDeferredTask(
    private val activity: ActivityMain,
    private val width: Int,
    private val height: Int,
    private val isBlock: Boolean,
    private val businessType: BusinessType,
    private val colorsCount: String
) {
    suspend fun run() {
        // The switch to Main keeps the activity call on the main thread whatever dispatcher run is
        // called from; the file type is always FreeCreator and the source is always home.
        withContext(Dispatchers.Main) {
            activity.startActivityEdit(
                fileType = FileType.FreeCreator.ordinal,
                width = width,
                height = height,
                isBlock = isBlock,
                businessType = businessType,
                source = "home",
                colorsCount = colorsCount
            )
        }
    }
}
