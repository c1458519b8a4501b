/*
 * Extension showing the localized save-success string as a toast on a WorkDetailsActivity, passing
 * true as showToast's flag.
 */
package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.android.ui.workdetails.activity.WorkDetailsActivity
import com.obtetro.velravia.marker.android.R
import com.obtetro.velravia.marker.android.extend.showToast

internal fun WorkDetailsActivity.showSaveSuccessToast() {
    showToast(getString(R.string.public_save_success), true)
}
