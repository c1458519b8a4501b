package com.obtetro.velravia.marker.android.net

import com.base.module.tools.model_base.tools.DebugLog
import com.obtetro.velravia.marker.android.bean.authentication.BeanAuthActionResult
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result

object UserNetRepository {

    /**
     * 执行用户验证码行为请求
     */
    suspend fun authActionCall(
        phone: String,
        scene: String
    ): BeanAuthActionResult? {
        // Any exception from the call is logged and turned into null, so null means the request
        // threw, not that the server rejected it.
        return runCatching {
            when (val result = authApi.verifySmsCode(phone, scene)) {
                is ApiV2Result.ApiV2Success -> BeanAuthActionResult(
                    resultCode = result.resultCode,
                    resultMessage = result.resultMessage
                )

                is ApiV2Result.Error -> BeanAuthActionResult(
                    resultCode = result.code ?: -1,
                    resultMessage = result.message,
                    mappedMessage = result.mappedMessage,
                    serverMessage = result.serverMessage
                )
            }
        }.onFailure { throwable ->
            DebugLog.logError("Net", "net error : ${throwable.message}")
        }.getOrNull()
    }
}
