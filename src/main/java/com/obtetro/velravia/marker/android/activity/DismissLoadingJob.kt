/*
 * An internal counterpart that closes the work details activity's loading dialog from a coroutine.
 */
package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.android.ui.workdetails.activity.WorkDetailsActivity

internal class DismissLoadingJob(private val details: WorkDetailsActivity) {
    suspend operator fun invoke() {
        this.details.dialogLoading.dismiss()
    }
}
