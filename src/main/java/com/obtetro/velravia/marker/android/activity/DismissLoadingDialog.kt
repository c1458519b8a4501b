/*
 * Extension that closes the loading dialog a WorkDetailsActivity holds.
 */
package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.android.ui.workdetails.activity.WorkDetailsActivity

fun WorkDetailsActivity.dismissLoadingDialog() {
    dialogLoading.dismiss()
}
