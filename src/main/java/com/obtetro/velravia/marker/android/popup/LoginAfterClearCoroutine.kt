/*
 * Deletes every pixel relation from the local user database on Dispatchers.IO and then continues
 * the popup's login with the given parameter. If the deletion throws, the popup's loading dialog
 * is hidden and the listener gets onLoginCancelled instead.
 */
package com.obtetro.velravia.marker.android.popup

import com.obtetro.velravia.marker.android.bean.BeanUserParameter
import com.obtetro.velravia.marker.module_api.room.DBUserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginAfterClearCoroutine(
    private val popup: PhoneLoginPopup,
    private val parameter: BeanUserParameter,
) {
    suspend fun run() {
        val cleared = runCatching {
            withContext(Dispatchers.IO) {
                DBUserManager.getInstance().daoPixel().deleteAllPixelRelations()
            }
        }
        if (cleared.isSuccess) {
            popup.loginWithParameter(parameter)
        } else {
            popup.dismissLoading()
            popup.loginListener.onLoginCancelled()
        }
    }
}
