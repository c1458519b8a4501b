/*
 * Shows the localized save-failed toast. It is meant to run on the main thread.
 */
package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.extend.showToast

internal suspend fun ActivityImageToResult.onSaveFailed() {
    getString(R.string.public_save_failed_please_try).showToast()
}
