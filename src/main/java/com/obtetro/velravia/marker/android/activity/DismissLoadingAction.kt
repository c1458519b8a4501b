/*
 * Closes the work details activity's loading dialog when it is invoked from a coroutine.
 */
package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.android.ui.workdetails.activity.WorkDetailsActivity

class DismissLoadingAction(private val details: WorkDetailsActivity) {
    suspend operator fun invoke() {
        this.details.dialogLoading.dismiss()
    }
}
