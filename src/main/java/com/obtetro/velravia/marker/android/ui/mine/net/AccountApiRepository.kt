/*
 * Wraps the account calls of AccountApiService: binding and unbinding a third-party provider,
 * changing the phone, deleting the account, listing bindings and reporting the device. Each method
 * first cleans its request fields by trimming them and turning blank optional values into null. A
 * blank required value makes the method return ApiV2Result.Error before any service call is made.
 * Otherwise it builds headers through RequestHeaders from the request id and access token, and
 * hands the service call to ApiV2Executor.execute, whose result it returns. The only state the
 * methods share is the service instance held by the repository.
 */
package com.obtetro.velravia.marker.android.ui.mine.net

import com.obtetro.velravia.marker.android.bean.account.BeanAccountBindThirdApiRecords
import com.obtetro.velravia.marker.android.bean.account.BeanAccountBindThirdApiRequest
import com.obtetro.velravia.marker.android.bean.account.BeanAccountChangePhoneApiRecords
import com.obtetro.velravia.marker.android.bean.account.BeanAccountChangePhoneApiRequest
import com.obtetro.velravia.marker.android.bean.account.BeanAccountDeleteApiRecords
import com.obtetro.velravia.marker.android.bean.account.BeanAccountDeleteApiRequest
import com.obtetro.velravia.marker.android.bean.account.BeanAccountDeviceApiRecords
import com.obtetro.velravia.marker.android.bean.account.BeanAccountDeviceApiRequest
import com.obtetro.velravia.marker.android.bean.account.BeanAccountThirdBindingsApiRecords
import com.obtetro.velravia.marker.android.bean.account.BeanAccountUnbindThirdApiRecords
import com.obtetro.velravia.marker.android.net.v2.ApiV2Executor
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.net.v2.RequestHeaders
import com.obtetro.velravia.marker.android.net.v2.AuthNetManager
import java.util.UUID

/**
 * The service defaults to one built by AuthNetManager.instance, so a caller such as a test can
 * pass its own AccountApiService instead.
 */
class AccountApiRepository(
    private val mApiService: AccountApiService = AuthNetManager.instance.createService(AccountApiService::class.java),
) {
    /**
     * The fixed projectId and the cleaned fields travel in the request body, with the provider
     * required and every other field optional.
     */
    suspend fun bindThirdParty(
        provider: String,
        code: String? = null,
        openId: String? = null,
        unionId: String? = null,
        nickname: String? = null,
        avatar: String? = null,
        accessToken: String? = null,
        requestId: String = UUID.randomUUID().toString(),
    ): ApiV2Result<BeanAccountBindThirdApiRecords> {
        // The provider is trimmed and then lowercased, so "  ABC " becomes "abc"; a provider made
        // only of spaces returns Error "provider is empty" and nothing is sent.
        val safeProvider = provider.trim().lowercase()
        if (safeProvider.isEmpty()) return ApiV2Result.Error(message = "provider is empty")

        // A null value stays null, and "   " trims to "", which takeIf turns into null, so the
        // request carries null rather than an empty string.
        val safeOpenId = openId?.trim()?.takeIf { it.isNotEmpty() }
        val safeUnionId = unionId?.trim()?.takeIf { it.isNotEmpty() }
        val safeNickname = nickname?.trim()?.takeIf { it.isNotEmpty() }
        val safeAvatar = avatar?.trim()?.takeIf { it.isNotEmpty() }
        val request = BeanAccountBindThirdApiRequest(
            projectId = "YOUR_PROJECT_ID",
            provider = safeProvider,
            authCode = code?.trim()?.takeIf { it.isNotEmpty() },
            openId = safeOpenId,
            unionId = safeUnionId,
            nickname = safeNickname,
            avatar = safeAvatar,
        )
        // Every method builds its headers this way; requestId defaults to a new random UUID on
        // each call, so a caller who wants a retry to reuse an id must pass that id in.
        val headerMap = RequestHeaders.buildHeaders(
            requestId = requestId,
            accessToken = accessToken,
        )
        // The service call is passed as a lambda, and the ApiV2Result built from it is returned
        // unchanged to the caller.
        return ApiV2Executor.execute {
            mApiService.bindThird(
                headers = headerMap,
                body = request
            )
        }
    }


    /**
     * Needs a non-blank phone and at least one verification credential; projectId and all fields
     * go in the body.
     */
    suspend fun changePhone(
        phone: String,
        code: String? = null,
        verificationToken: String? = null,
        scene: String? = null,
        newPhoneToken: String? = null,
        accessToken: String? = null,
        requestId: String = UUID.randomUUID().toString(),
    ): ApiV2Result<BeanAccountChangePhoneApiRecords> {
        val safePhone = phone.trim()
        val safeCode = code?.trim()?.takeIf { it.isNotEmpty() }
        val safeVerificationToken = verificationToken?.trim()?.takeIf { it.isNotEmpty() }
        val safeScene = scene?.trim()?.takeIf { it.isNotEmpty() }
        // The phone is checked after the optional fields are cleaned; the cleaning has no side
        // effects, so this order does not change the outcome.
        if (safePhone.isEmpty()) return ApiV2Result.Error(message = "phone is empty")
        // Scene counts as a credential here; for example, code "  " with a null token and a null
        // scene gives Error "verify credential is empty".
        if (safeCode.isNullOrEmpty() && safeVerificationToken.isNullOrEmpty() && safeScene.isNullOrEmpty()) {
            return ApiV2Result.Error(message = "verify credential is empty")
        }
        // newPhoneToken is optional and does not satisfy the credential check above.
        val safeNewPhoneToken = newPhoneToken?.trim()?.takeIf { it.isNotEmpty() }
        val request = BeanAccountChangePhoneApiRequest(
            projectId = "YOUR_PROJECT_ID",
            phone = safePhone,
            verifyCode = safeCode,
            verifyToken = safeVerificationToken,
            scene = safeScene,
            newPhoneToken = safeNewPhoneToken,
        )
        val headerMap = RequestHeaders.buildHeaders(
            requestId = requestId,
            accessToken = accessToken,
        )
        return ApiV2Executor.execute {
            mApiService.changePhone(
                headers = headerMap,
                body = request
            )
        }
    }


    /**
     * No field is required here: with email, password and otp all null the request is still sent.
     */
    suspend fun deleteAccount(
        email: String? = null,
        password: String? = null,
        otp: String? = null,
        accessToken: String? = null,
        requestId: String = UUID.randomUUID().toString(),
    ): ApiV2Result<BeanAccountDeleteApiRecords> {
        // For this call projectId goes in the query map rather than in the body.
        val queryMap = linkedMapOf("projectId" to "YOUR_PROJECT_ID")
        val safeEmail = email?.trim()?.takeIf { it.isNotEmpty() }
        // The password is trimmed like the other fields, so leading or trailing spaces are removed
        // before it is sent.
        val safePassword = password?.trim()?.takeIf { it.isNotEmpty() }
        val safeOtp = otp?.trim()?.takeIf { it.isNotEmpty() }
        val request = BeanAccountDeleteApiRequest(
            email = safeEmail,
            password = safePassword,
            otp = safeOtp,
        )
        val headerMap = RequestHeaders.buildHeaders(
            requestId = requestId,
            accessToken = accessToken,
        )
        return ApiV2Executor.execute {
            mApiService.deleteAccount(
                headers = headerMap,
                query = queryMap,
                body = request
            )
        }
    }


    /**
     * Takes no request fields: only projectId in the query plus the headers.
     */
    suspend fun queryThirdBindings(
        accessToken: String? = null,
        requestId: String = UUID.randomUUID().toString(),
    ): ApiV2Result<BeanAccountThirdBindingsApiRecords> {
        val queryMap = linkedMapOf("projectId" to "YOUR_PROJECT_ID")
        val headerMap = RequestHeaders.buildHeaders(
            requestId = requestId,
            accessToken = accessToken,
        )
        return ApiV2Executor.execute {
            mApiService.queryThirdBindings(
                headers = headerMap,
                query = queryMap
            )
        }
    }


    suspend fun reportDevice(
        deviceId: String,
        platform: String? = null,
        pushToken: String? = null,
        appVersion: String? = null,
        model: String? = null,
        osVersion: String? = null,
        language: String? = null,
        timezone: String? = null,
        accessToken: String? = null,
        requestId: String = UUID.randomUUID().toString(),
    ): ApiV2Result<BeanAccountDeviceApiRecords> {
        // deviceId is the only required field, and a blank one returns Error "deviceId is empty".
        val safeDeviceId = deviceId.trim()
        if (safeDeviceId.isEmpty()) return ApiV2Result.Error(message = "deviceId is empty")

        val safePlatform = platform?.trim()?.takeIf { it.isNotEmpty() }
        val safePushToken = pushToken?.trim()?.takeIf { it.isNotEmpty() }
        val safeAppVersion = appVersion?.trim()?.takeIf { it.isNotEmpty() }
        val safeModel = model?.trim()?.takeIf { it.isNotEmpty() }
        val safeOsVersion = osVersion?.trim()?.takeIf { it.isNotEmpty() }
        val safeLanguage = language?.trim()?.takeIf { it.isNotEmpty() }
        val safeTimezone = timezone?.trim()?.takeIf { it.isNotEmpty() }
        // Named, so each value lands in its own field whatever the constructor's parameter order.
        val request = BeanAccountDeviceApiRequest(
            projectId = "YOUR_PROJECT_ID",
            deviceId = safeDeviceId,
            platform = safePlatform,
            pushToken = safePushToken,
            appVersion = safeAppVersion,
            model = safeModel,
            osVersion = safeOsVersion,
            language = safeLanguage,
            timezone = safeTimezone,
        )
        val headerMap = RequestHeaders.buildHeaders(
            requestId = requestId,
            accessToken = accessToken,
        )
        return ApiV2Executor.execute {
            mApiService.reportDevice(
                headers = headerMap,
                body = request
            )
        }
    }


    /**
     * The provider is normalised the same way as in bindThirdParty, so binding and unbinding see
     * the same casing.
     */
    suspend fun unbindThird(
        provider: String,
        clientRequestId: String? = null,
        accessToken: String? = null,
        requestId: String = UUID.randomUUID().toString(),
    ): ApiV2Result<BeanAccountUnbindThirdApiRecords> {
        val normalizedProvider = provider.trim().lowercase()
        if (normalizedProvider.isEmpty()) return ApiV2Result.Error(message = "provider is empty")

        // linkedMapOf gives a mutable map that keeps insertion order, so projectId comes before
        // any clientRequestId.
        val queryMap = linkedMapOf("projectId" to "YOUR_PROJECT_ID")
        val safeClientRequestId = clientRequestId?.trim()?.takeIf { it.isNotEmpty() }
        // clientRequestId is added only when it is non-blank; for example, " r1 " adds
        // clientRequestId=r1, and "  " adds nothing.
        if (!safeClientRequestId.isNullOrEmpty()) {
            queryMap["clientRequestId"] = safeClientRequestId
        }
        val headerMap = RequestHeaders.buildHeaders(
            requestId = requestId,
            accessToken = accessToken,
        )
        return ApiV2Executor.execute {
            mApiService.unbindThird(
                headers = headerMap,
                provider = normalizedProvider,
                query = queryMap
            )
        }
    }
}
