/*
 * Offers the same current-user database lookup twice, as a suspend function and as an invokable
 * class; the class reads the id through UserSession.instance instead.
 */
package com.obtetro.velravia.marker.android.activity

import com.obtetro.velravia.marker.module_api.bean.BeanUserInfoDBM
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import session.UserSession

suspend fun loadCurrentUserInfoAlt(): BeanUserInfoDBM? =
    DBUserManager.instance().daoUserInfo().getUserById(UserSession.currentUserId())

class LoadCurrentUserInfoAlt {
    suspend operator fun invoke(): BeanUserInfoDBM? {
        return DBUserManager.instance().daoUserInfo().getUserById(UserSession.instance.currentUserId())
    }
}
