package com.obtetro.velravia.marker.android.activity

internal class DismissLoadingJob(private val details: ActivityWorkDetails) {
    /**
     * Dismisses details.dialogLoading without checking whether it is currently showing.
     */
    suspend operator fun invoke() {
        this.details.dialogLoading.dismiss()
    }
}
