package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.module_api.bean.BeanUserInfoDBM

internal class UnzipOnUserInfoLoadedH(
    private val activity: ActivityWorkDetails
) : (BeanUserInfoDBM) -> Unit {
    /**
     * userInfo is not read; any delivered value runs unZipData.
     */
    override fun invoke(userInfo: BeanUserInfoDBM) {
        activity.unZipData()
    }
}
