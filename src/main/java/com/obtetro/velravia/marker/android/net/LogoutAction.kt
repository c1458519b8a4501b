/*
 * Logs the user out by sending the refresh token and authorization header to the auth API. Any
 * error result or thrown exception is logged under the Net tag, and then the TokenManager session
 * is cleared.
 */
package com.obtetro.velravia.marker.android.net

import com.base.module.tools.model_base.tools.logWithTag
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.net.v2.TokenManager

internal object LogoutAction {
    suspend fun execute() {
        try {
            val result = UserNetRepository.getAuthApi().logout(
                refreshToken = TokenManager.getRefreshToken(),
                authorization = TokenManager.getAuthorizationHeader()
            )
            if (result is ApiV2Result.Error) {
                "logout v2 error: ${result.errorText}".logWithTag("Net")
            }
        } catch (e: Throwable) {
            // A null exception message becomes the text "null" here.
            val msg = e.message.toString()
            msg.logWithTag("Net")
        }
        // The local session is cleared whether or not the server call succeeded.
        TokenManager.clearSession()
    }
}
