/*
 * Serves as a callback for a user-info result that calls the activity's unZipData and discards the
 * result; invoke delegates to onUserInfoLoaded, so either entry point does the same thing.
 */
package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.android.bean.authentication.BeanAuthActionResult
import com.obtetro.velravia.marker.android.ui.workdetails.activity.WorkDetailsActivity

class UserInfoUnZipHandler(private val details: WorkDetailsActivity): (BeanAuthActionResult) -> Unit {

    fun onUserInfoLoaded(userInfo: BeanAuthActionResult) {
        details.unZipData()
    }

    override fun invoke(userInfo: BeanAuthActionResult) {
        this.onUserInfoLoaded(userInfo)
    }

}
