/*
 * Logs in with a phone number and verification code. A success saves the user with the phone
 * number, the server's code and message, and needCoupon set to true. An API error is turned into a
 * BeanAuthActionResult, so callers get its codes and texts. Null comes back only when an exception
 * is thrown, and no mutex is taken.
 */
package com.obtetro.velravia.marker.android.net

import com.base.module.tools.model_base.tools.logWithTag
import com.obtetro.velravia.marker.android.bean.authentication.BeanAuthActionResult
import com.obtetro.velravia.marker.android.bean.authentication.BeanAuthLoginApiRecords
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result

private suspend fun phoneLoginCoroutine(phone: String, code: String): BeanAuthActionResult? {
    return try {
        val apiResult = UserNetRepository.getAuthApi().loginWithPhone(phone, code)
        val result = when (apiResult) {
            is ApiV2Result.ApiV2Success<*> -> {
                val loginPayload = apiResult.payload as BeanAuthLoginApiRecords
                val user = loginPayload.user
                UserNetRepository.saveLoginUser(
                    remoteUser = user,
                    fallbackLoginType = "phone",
                    successCode = apiResult.resultCode,
                    successMessage = apiResult.resultMessage,
                    phone = phone,
                    needCoupon = true
                )
            }

            is ApiV2Result.Error -> {
                // A null errorCode becomes -1, so callers always get a numeric code.
                BeanAuthActionResult(
                    resultCode = apiResult.errorCode ?: -1,
                    resultMessage = apiResult.errorText,
                    mappedMessage = apiResult.mappedText,
                    serverMessage = apiResult.serverText
                )
            }
        }
        result
    } catch (e: Throwable) {
        // toString() on a null message gives the text "null", so every exception leaves a log
        // line.
        e.message.toString().logWithTag("Net")
        null
    }
}
