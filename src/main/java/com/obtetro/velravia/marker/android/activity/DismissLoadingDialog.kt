package com.obtetro.velravia.marker.android.activity

/**
 * Forwards straight to dialogLoading with no visibility check of its own.
 */
fun ActivityWorkDetails.dismissLoadingDialog() {
    dialogLoading.dismiss()
}
