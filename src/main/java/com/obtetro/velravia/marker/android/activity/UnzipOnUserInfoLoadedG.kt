/*
 * Callback that triggers unZipData on its held WorkDetailsActivity each time it receives loaded
 * user info, regardless of that info.
 */
package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.module_api.bean.BeanUserInfoDBM
import com.obtetro.velravia.marker.android.ui.workdetails.activity.WorkDetailsActivity

internal class UnzipOnUserInfoLoadedG(
    private val activity: WorkDetailsActivity
) : (BeanUserInfoDBM) -> Unit {
    override fun invoke(userInfo: BeanUserInfoDBM) {
        activity.unZipData()
    }
}
