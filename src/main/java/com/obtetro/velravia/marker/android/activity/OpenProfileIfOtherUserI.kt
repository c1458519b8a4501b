/*
 * Callback that starts the profile screen for its stored userId when invoked, unless that id
 * equals the session's current user id, in which case nothing happens.
 */
package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.android.ui.workdetails.activity.WorkDetailsActivity
import com.obtetro.velravia.marker.android.ui.profile.activity.ProfileActivity
import com.obtetro.velravia.marker.module_api.bean.BeanUserInfoDBM
import session.UserSession

internal class OpenProfileIfOtherUserI(
    private val userId: String,
    private val activity: WorkDetailsActivity
) : (BeanUserInfoDBM) -> Unit {
    override fun invoke(userInfo: BeanUserInfoDBM) {
        if (UserSession.currentUserId() != userId) {
            ProfileActivity.start(activity, userId)
        }
    }
}
