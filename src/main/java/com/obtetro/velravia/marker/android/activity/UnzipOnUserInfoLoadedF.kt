/*
 * Callback that, when handed loaded user info, calls unZipData on the WorkDetailsActivity it
 * holds, whatever the info contains.
 */
package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.module_api.bean.BeanUserInfoDBM
import com.obtetro.velravia.marker.android.ui.workdetails.activity.WorkDetailsActivity

internal class UnzipOnUserInfoLoadedF(
    private val activity: WorkDetailsActivity
) : (BeanUserInfoDBM) -> Unit {
    override fun invoke(userInfo: BeanUserInfoDBM) {
        activity.unZipData()
    }
}
