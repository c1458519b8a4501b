/*
 * After user info has loaded, starts the activity's data unzip; the loaded user value is not used.
 */
package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.module_api.bean.BeanUserInfoDBM
import com.obtetro.velravia.marker.android.ui.workdetails.activity.WorkDetailsActivity

class UserInfoLoadedCallback(
    private val details: WorkDetailsActivity
) : (BeanUserInfoDBM) -> Unit {
    override fun invoke(it: BeanUserInfoDBM) = details.unZipData()
}
