package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.module_api.bean.BeanUserInfoDBM

/**
 * Same adapter as a Function1; the user info is unused.
 */
class UserInfoUnZipCallback(private val details: ActivityWorkDetails): Function1<BeanUserInfoDBM, Unit> {

    fun onUserInfoLoaded(userInfo: BeanUserInfoDBM) {
        details.unZipData()
    }

    override fun invoke(userInfo: BeanUserInfoDBM) {
        this.onUserInfoLoaded(userInfo)
    }
}
