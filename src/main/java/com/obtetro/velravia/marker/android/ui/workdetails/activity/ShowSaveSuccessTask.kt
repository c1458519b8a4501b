/*
 * Shows the public_save_success string as a toast through the showToast extension, passing true
 * for its flag.
 */
package com.obtetro.velravia.marker.android.ui.workdetails.activity

import com.obtetro.velravia.marker.android.extend.showToast

/** 顯示「儲存成功」吐司訊息。 */
internal class ShowSaveSuccessTask(private val activity: WorkDetailsActivity) {
    operator fun invoke() {
        activity.getString(com.obtetro.velravia.marker.android.R.string.public_save_success).showToast(true)
    }
}
