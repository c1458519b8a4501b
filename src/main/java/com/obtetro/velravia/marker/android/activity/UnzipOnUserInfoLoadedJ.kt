package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.module_api.bean.BeanUserInfoDBM

internal class UnzipOnUserInfoLoadedJ(
    private val activity: ActivityWorkDetails
) : (BeanUserInfoDBM) -> Unit {
    /**
     * Only the callback firing matters; userInfo itself goes unused.
     */
    override fun invoke(userInfo: BeanUserInfoDBM) {
        activity.unZipData()
    }
}
