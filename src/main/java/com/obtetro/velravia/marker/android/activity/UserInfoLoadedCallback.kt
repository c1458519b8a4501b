package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.module_api.bean.BeanUserInfoDBM

class UserInfoLoadedCallback(
    private val details: ActivityWorkDetails
) : (BeanUserInfoDBM) -> Unit {
    /**
     * The loaded user is ignored. Its arrival only triggers details.unZipData().
     */
    override fun invoke(it: BeanUserInfoDBM) = details.unZipData()
}
