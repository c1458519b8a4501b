package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.module_api.bean.BeanUserInfoDBM
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import session.UserSession

/**
 * Nullable result; callers must handle no local row for the session user.
 */
suspend fun loadCurrentUserInfoAlt(): BeanUserInfoDBM? =
    DBUserManager.instance().daoUserInfo().getUserById(UserSession.currentUserId())
