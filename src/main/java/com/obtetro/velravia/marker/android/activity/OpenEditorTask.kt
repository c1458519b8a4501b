/*
 * Captures the settings for a new free-creator canvas so a suspending caller can open the editor
 * with them in a single run call.
 */
package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.pixelpaint.tools.BusinessType
import com.obtetro.velravia.marker.pixelpaint.tools.FileType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OpenEditorTask(
    private val activity: ActivityMain,
    private val width: Int,
    private val height: Int,
    private val isBlock: Boolean,
    private val businessType: BusinessType,
    private val colorsCount: String
) {
    suspend fun run() {
        // Whatever dispatcher calls run, startActivityEdit runs on Main; colorsCount is passed
        // through as a string unchanged, with source fixed to home.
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
