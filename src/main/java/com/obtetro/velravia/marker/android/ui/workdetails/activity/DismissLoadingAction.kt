package com.obtetro.velravia.marker.android.ui.workdetails.activity

/**
 * Closes the activity's loading dialog through an extension callable within this module.
 */
internal fun WorkDetailsActivity.dismissLoading() {
    dialogLoading.dismiss()
}
