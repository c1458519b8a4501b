package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.module_api.bean.BeanUserInfoDBM

/**
 * Adapts a user-info callback to unZipData; the loaded info is ignored.
 */
class UserInfoUnZipHandler(private val details: ActivityWorkDetails): (BeanUserInfoDBM) -> Unit {

    fun onUserInfoLoaded(userInfo: BeanUserInfoDBM) {
        details.unZipData()
    }

    override fun invoke(userInfo: BeanUserInfoDBM) {
        this.onUserInfoLoaded(userInfo)
    }

}
