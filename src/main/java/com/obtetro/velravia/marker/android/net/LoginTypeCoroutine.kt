/*
 * Logs a user in through a third-party or mock account and stores the returned user, giving null
 * on any failure. The request, payload check and save all run while holding the lock from
 * UserNetRepository.getProfileMutex(). A successful API result is cast to BeanAuthLoginApiRecords
 * and the user is saved through saveLoginUser with loginType as the fallback type. Every failure
 * path throws, is logged and becomes null.
 */
package com.obtetro.velravia.marker.android.net

import com.base.module.tools.model_base.tools.logWithTag
import com.obtetro.velravia.marker.android.bean.BeanUserParameter
import com.obtetro.velravia.marker.android.bean.authentication.BeanAuthActionResult
import com.obtetro.velravia.marker.android.bean.authentication.BeanAuthLoginApiRecords
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result

private suspend fun loginTypeCoroutine(
    loginType: String,
    loginCode: String,
    beanUserParameter: BeanUserParameter
): BeanAuthActionResult? {
    return try {
        // The lock is held across both the network call and the save, so other holders of this
        // mutex wait until the stored user is written.
        UserNetRepository.getProfileMutex().withLock {
            val apiResult = when (loginType) {
                "wechat", "douyin" -> {
                    UserNetRepository.getAuthApi()
                        .loginWithThirdParty(loginType, loginCode)
                }

                "qq" -> {
                    // For QQ, the code is sent in two argument positions, along with the nickname
                    // and avatar URL from beanUserParameter.
                    UserNetRepository.getAuthApi().loginWithThirdParty(
                        loginType,
                        loginCode,
                        loginCode,
                        beanUserParameter.nickName,
                        beanUserParameter.headImgUrl
                    )
                }

                "mock_user" -> {
                    UserNetRepository.getAuthApi().mockLogin(loginCode, beanUserParameter.nickName)
                }

                else -> {
                    // An unknown type becomes an Error result, so it reaches the throw below and
                    // ends as null.
                    ApiV2Result.Error(message = "unsupported login type")
                }
            }
            val successResult = when (apiResult) {
                is ApiV2Result.ApiV2Success<*> -> apiResult
                is ApiV2Result.Error -> throw RuntimeException(apiResult.errorText)
            }
            // If the payload is some other type, the cast throws a ClassCastException, and the
            // catch turns that into null.
            val loginPayload = successResult.payload as BeanAuthLoginApiRecords
            val user = loginPayload.user
            // Whitespace-only ids count as empty: "  " trims to "" and is rejected before anything
            // is saved.
            if (user.userId?.trim().isNullOrEmpty()) {
                throw RuntimeException("login user id is empty")
            }
            val result = UserNetRepository.saveLoginUser(
                remoteUser = user,
                fallbackLoginType = loginType
            )
            result
        }
    } catch (e: Throwable) {
        // A throwable with a null message is not logged at all.
        e.message?.logWithTag("Net")
        null
    }
}
