/*
 * Suspending lookup of the session's current user in the local user database; the result may be
 * null.
 */
package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.module_api.bean.BeanUserInfoDBM
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import session.UserSession

internal suspend fun loadCurrentUserInfo(): BeanUserInfoDBM? =
    DBUserManager.instance().daoUserInfo().getUserById(UserSession.currentUserId())
