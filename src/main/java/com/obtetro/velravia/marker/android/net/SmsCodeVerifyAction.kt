/*
 * Verifies an SMS code for a phone and scene through the auth API and turns the outcome into a
 * BeanAuthActionResult for the caller.
 */
package com.obtetro.velravia.marker.android.net

import com.base.module.tools.model_base.tools.logWithTag
import com.obtetro.velravia.marker.android.bean.authentication.BeanAuthActionResult
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result

internal object SmsCodeVerifyAction {
    // Returns null when the request itself fails; the failure is only logged.
    suspend fun execute(phone: String, code: String, scene: String): BeanAuthActionResult? {
        return try {
            val result = UserNetRepository.getAuthApi()
                .verifySmsCode(phone = phone, code = code, scene = scene)
            // An Error result keeps its error text, mapped text and server text, and a missing
            // error code falls back to -1.
            when (result) {
                is ApiV2Result.ApiV2Success -> {
                    // A success status alone is not enough: only verified == true keeps the
                    // server's code and message, while false or null gives code -1 with a fixed
                    // failure message.
                    if (result.payload.verified == true) {
                        BeanAuthActionResult(resultCode = result.resultCode, resultMessage = result.resultMessage)
                    } else {
                        BeanAuthActionResult(resultCode = -1, resultMessage = "验证码校验失败")
                    }
                }
                is ApiV2Result.Error -> BeanAuthActionResult(
                    resultCode = result.errorCode ?: -1,
                    resultMessage = result.errorText,
                    mappedMessage = result.mappedText,
                    serverMessage = result.serverText
                )
            }
        } catch (e: Throwable) {
            val msg = e.message.toString()
            msg.logWithTag("Net")
            null
        }
    }
}
