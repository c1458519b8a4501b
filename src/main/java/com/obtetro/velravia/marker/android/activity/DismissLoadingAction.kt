package com.obtetro.velravia.marker.android.activity

class DismissLoadingAction(private val details: ActivityWorkDetails) {
    suspend operator fun invoke() {
        this.details.dialogLoading.dismiss()
    }
}
