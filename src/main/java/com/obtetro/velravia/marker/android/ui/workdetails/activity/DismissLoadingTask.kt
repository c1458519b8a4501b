/*
 * Hides the activity's dialogLoading and keeps no state beyond the activity reference.
 */
package com.obtetro.velravia.marker.android.ui.workdetails.activity

/** 關閉讀取畫面。 */
internal class DismissLoadingTask(private val activity: WorkDetailsActivity) {
    operator fun invoke() {
        activity.dialogLoading.dismiss()
    }
}
