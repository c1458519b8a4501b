package com.obtetro.velravia.marker.android.net

import app.config.ApiUrls
import com.base.module.tools.model_base.tools.DebugLog
import com.base.module.tools.model_base.tools.logWithTag
import com.obtetro.velravia.marker.android.bean.authentication.BeanAuthActionResult
import com.obtetro.velravia.marker.android.bean.resource.BeanResourceUploadResult
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.module_api.bean.BeanActionResponse
import com.obtetro.velravia.marker.pixelpaint.tools.PixelColorV2Config
import kotlinx.coroutines.sync.withLock
import java.io.File

object UserNetRepository {

    suspend fun syncColorCardList(): Result<Unit?> {
        return runCatching {
            val response = ApiUrls.velraviaColorsV3Url.let { userService.blocksSpellBeansColorList(it) }
            // A non-2xx response becomes a failed Result. A successful empty body still succeeds
            // and leaves the colour config untouched.
            if (!response.isSuccessful) {
                throw RuntimeException("sync color card list fail")
            }
            response.body()?.let {
                PixelColorV2Config.initPixelColor(it.toString())
            }
        }.onFailure {
            DebugLog.logError("Net", "syncColorCardList error ${it.message}")
        }
    }

    suspend fun uploadFile(file: File, scene: String): BeanResourceUploadResult? {
        return runCatching {
            // Only the first upload's records are returned. An unsuccessful result, an empty list
            // or any thrown error all become null.
            authMutex.withLock {
                ResourceUploadManager.uploadFiles(
                    files = listOf(file),
                    folder = scene,
                    compress = false,
                ).firstOrNull()
                    ?.takeIf { it.success }
                    ?.records
            }
        }.onFailure {
            logWithTag("UploadFile net error ${it.message}", "Net")
        }.getOrNull()
    }

    // ==================== 认证相关 ====================

    /**
     * 手机号验证码认证
     */
    suspend fun authenticateByPhone(
        phone: String,
        code: String,
    ): BeanAuthActionResult? {
        return runCatching {
            loginByPhone(phone, null, null, code)
        }.onFailure {
            logWithTag("${it.message}", "Net")
        }.getOrNull()
    }

    /**
     * 换绑手机号验证码校验
     */
    suspend fun changePhoneVerify(
        phone: String,
        code: String,
    ): BeanAuthActionResult? {
        return runCatching {
            when (val apiResult = authApi.loginWithThirdParty(
                phone = phone,
                verificationCode = code,
                scene = "change_phone"
            )) {
                is ApiV2Result.ApiV2Success -> {
                    val verifyRecords = apiResult.payload
                    val newVerifyToken = verifyRecords.verifyToken?.trim().orEmpty()
                    // A null `verified` counts as failure, and the token is trimmed first, so a
                    // whitespace-only token is also rejected. Either way the caller gets
                    // resultCode -1 and login is never completed.
                    if (verifyRecords.verified != true || newVerifyToken.isEmpty()) {
                        return@runCatching BeanAuthActionResult(
                            resultCode = -1,
                            resultMessage = "验证码校验失败"
                        )
                    }
                    // Only a verified result with a non-blank token gets here, and it passes the
                    // trimmed token on.
                    completeLogin(
                        phone = phone,
                        verifyToken = newVerifyToken
                    )
                }

                is ApiV2Result.Error -> {
                    // A missing server error code becomes -1, matching the local failure code
                    // above.
                    BeanAuthActionResult(
                        resultCode = apiResult.errorCode ?: -1,
                        resultMessage = apiResult.errorText,
                        mappedMessage = apiResult.mappedText,
                        serverMessage = apiResult.serverText
                    )
                }
            }
        }.onFailure {
            logWithTag("${it.message}", "Net")
        }.getOrNull()
    }

    // ==================== 删除资源相关 ====================

    suspend fun deleteUserResource(
        id: String,
    ): BeanActionResponse<String>? {
        // The lock is held for the whole request, so deletes run one at a time, and a failure
        // still releases it.
        return uploadMutex.withLock {
            runCatching {
                when (val result = userResourceApi.deleteUserResource(id)) {
                    is ApiV2Result.ApiV2Success -> {
                        BeanActionResponse(
                            resultCode = result.resultCode,
                            resultMessage = result.resultMessage,
                            data = result.payload.productId?.toString() ?: id,
                        )
                    }

                    is ApiV2Result.Error -> {
                        BeanActionResponse(
                            resultCode = result.errorCode ?: -1,
                            resultMessage = result.errorText,
                            data = id,
                        )
                    }
                }
            }.onFailure {
                logWithTag("${it.message}", "Net")
            }.getOrNull()
        }
    }

}
