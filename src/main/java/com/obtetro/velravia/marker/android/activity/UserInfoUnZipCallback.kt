/*
 * Wraps the activity as a one-argument function so that a user-info result triggers unZipData; the
 * result itself is ignored, and invoke forwards to onUserInfoLoaded.
 */
package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.android.bean.authentication.BeanAuthActionResult
import com.obtetro.velravia.marker.android.ui.workdetails.activity.WorkDetailsActivity

class UserInfoUnZipCallback(private val details: WorkDetailsActivity): Function1<BeanAuthActionResult, Unit> {

    fun onUserInfoLoaded(userInfo: BeanAuthActionResult) {
        details.unZipData()
    }

    override fun invoke(userInfo: BeanAuthActionResult) {
        this.onUserInfoLoaded(userInfo)
    }
}
