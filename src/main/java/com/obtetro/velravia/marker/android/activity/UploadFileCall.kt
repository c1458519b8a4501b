/*
 * Runs the same upload as saveWorkflow but returns the outcome without any UI handling.
 */
package com.obtetro.velravia.marker.android.activity

internal suspend fun ActivityImageToResult.uploadFileCall(): Boolean =
    viewModelPixel.uploadFile(needUpdateList = true, saveState = 2)
