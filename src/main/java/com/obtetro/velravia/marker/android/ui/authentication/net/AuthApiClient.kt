/*
 * Sends the authentication calls (phone-code login, auth-code and third-party login, token
 * refresh, logout, account status, SMS code send and verify) through mApiService inside
 * ApiV2Executor.execute. Each public method first trims and checks its input; a blank required
 * field or an unsupported login type or scene returns ApiV2Result.Error at once, with no network
 * request. Request bodies are LinkedHashMaps filled field by field, and optional values are added
 * only when non-blank. Successful login and refresh results are passed to
 * TokenManager.saveLoginRecords before being returned, so stored tokens are updated by the time
 * the caller sees success.
 */
package com.obtetro.velravia.marker.android.ui.authentication.net

import com.obtetro.velravia.marker.android.ZApp
import com.obtetro.velravia.marker.android.bean.authentication.BeanAuthAccountStatusApiRecords
import com.obtetro.velravia.marker.android.bean.authentication.BeanAuthLoginApiRecords
import com.obtetro.velravia.marker.android.bean.authentication.BeanAuthLoginApiUser
import com.obtetro.velravia.marker.android.bean.authentication.BeanAuthLogoutApiRecords
import com.obtetro.velravia.marker.android.bean.authentication.BeanAuthMockUserTokenApiRecords
import com.obtetro.velravia.marker.android.bean.authentication.BeanAuthSmsCodeApiRecords
import com.obtetro.velravia.marker.android.bean.authentication.BeanAuthSmsCodeVerifyApiRecords
import com.obtetro.velravia.marker.android.net.v2.ApiV2Executor
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.net.v2.AuthNetManager
import com.obtetro.velravia.marker.android.net.v2.NetManager
import com.obtetro.velravia.marker.android.net.v2.RequestHeaders
import com.obtetro.velravia.marker.android.net.v2.TokenManager
import java.util.LinkedHashMap
import java.util.UUID

/**
 * All public methods are suspend functions returning ApiV2Result, so input problems come back as
 * an Error value rather than as thrown exceptions.
 */
class AuthApiClient(
    private val mApiService: AuthenticationApiService = AuthNetManager.instance.createService(
        AuthenticationApiService::class.java
    ),
    private val mOpsApiService: AuthenticationApiService = NetManager.instance.createService(
        AuthenticationApiService::class.java
    )
) {
    companion object {
        private const val SCENE_LOGIN = "login"
        private const val SCENE_BIND_PHONE = "bind_phone"
        private const val SCENE_CHANGE_PHONE = "change_phone"
        private const val SCENE_DELETE_ACCOUNT = "delete_account"
        private const val LOGIN_TYPE_PHONE = "phone"
        private const val LOGIN_TYPE_WECHAT = "wechat"
        private const val LOGIN_TYPE_QQ = "qq"
        private const val LOGIN_TYPE_DOUYIN = "douyin"
        private const val LOGIN_TYPE_MOCK_USER = "mock_user"
        /**
         * Used only as the default for mockLogin's expiresIn parameter.
         */
        private const val DEFAULT_EXPIRES_IN = 1800
        /**
         * Login types that loginWithThirdParty accepts; any other lower-cased value is rejected
         * with "loginType is invalid".
         */
        private val THIRD_PARTY_LOGIN_TYPES = setOf(
            LOGIN_TYPE_WECHAT,
            LOGIN_TYPE_QQ,
            LOGIN_TYPE_DOUYIN
        )
        /**
         * A narrower set for loginByAuthCode: it leaves out LOGIN_TYPE_QQ, whose body needs openId
         * and displayName that this path does not build.
         */
        private val AUTH_CODE_LOGIN_TYPES = setOf(
            LOGIN_TYPE_WECHAT,
            LOGIN_TYPE_DOUYIN
        )
    }

    suspend fun mockLogin(
        mockUserId: String,
        deviceId: String? = null,
        userId: String? = ZApp.instance.userId,
        expiresIn: Int = DEFAULT_EXPIRES_IN,
        requestId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanAuthLoginApiRecords> {
        // Returns an Error at once for every input: no request is sent and TokenManager is not
        // touched.
        return ApiV2Result.Error(message = "mock user login is debug only")
    }

    /**
     * deviceId defaults to ZApp.instance.userId, the same default used by most methods below.
     */
    suspend fun loginWithPhone(
        phone: String,
        verifyCode: String,
        deviceId: String? = ZApp.instance.userId,
        requestId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanAuthLoginApiRecords> {
        val trimmedPhone = phone.trim()
        if (trimmedPhone.isEmpty()) {
            return ApiV2Result.Error(message = "phone is empty")
        }
        val trimmedCode = verifyCode.trim()
        if (trimmedCode.isEmpty()) {
            return ApiV2Result.Error(message = "verifyCode is empty")
        }
        // A null, empty or whitespace-only deviceId becomes "unknown", so the body always carries
        // a deviceId; for example "  " trims to "", and ifEmpty then gives "unknown".
        val resolvedDeviceId = deviceId?.trim().orEmpty().ifEmpty { "unknown" }
        // LinkedHashMap keeps keys in insertion order, so the body's fields stay in the order they
        // are put below.
        val request = LinkedHashMap<String, Any>()
        request["projectId"] = "YOUR_PROJECT_ID"
        request["loginType"] = LOGIN_TYPE_PHONE
        request["phone"] = trimmedPhone
        request["verifyCode"] = trimmedCode
        request["deviceId"] = resolvedDeviceId
        request["bundleId"] = "com.velravia.maker.android"
        request["platform"] = "android"
        request["clientVersion"] = "2.6.10"

        return requestLogin(request, requestId)
    }

    suspend fun loginByAuthCode(
        loginType: String,
        authCode: String,
        deviceId: String? = ZApp.instance.userId,
        requestId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanAuthLoginApiRecords> {
        // The type is trimmed and lower-cased (Kotlin's lowercase() does not depend on the device
        // locale) before the set check, so mixed-case input still matches the lower-case
        // constants.
        val trimmedLoginType = loginType.trim().lowercase()
        if (trimmedLoginType.isEmpty()) {
            return ApiV2Result.Error(message = "loginType is empty")
        }
        if (!AUTH_CODE_LOGIN_TYPES.contains(trimmedLoginType)) {
            return ApiV2Result.Error(message = "loginType is invalid")
        }
        val trimmedAuthCode = authCode.trim()
        if (trimmedAuthCode.isEmpty()) {
            return ApiV2Result.Error(message = "authCode is empty")
        }
        // Same device fallback as loginWithPhone: null or blank becomes "unknown".
        val resolvedDeviceId = deviceId?.trim().orEmpty().ifEmpty { "unknown" }
        val request = LinkedHashMap<String, Any>()
        request["projectId"] = "YOUR_PROJECT_ID"
        request["loginType"] = trimmedLoginType
        request["authCode"] = trimmedAuthCode
        request["deviceId"] = resolvedDeviceId
        request["bundleId"] = "com.velravia.maker.android"
        request["platform"] = "android"
        request["clientVersion"] = "2.6.10"
        return requestLogin(request, requestId)
    }

    /**
     * For LOGIN_TYPE_WECHAT and LOGIN_TYPE_DOUYIN, this builds the same keys as loginByAuthCode.
     * Only the LOGIN_TYPE_QQ branch reads openId, displayName and avatarUrl.
     */
    suspend fun loginWithThirdParty(
        loginType: String,
        thirdCode: String,
        openId: String? = null,
        displayName: String? = null,
        avatarUrl: String? = null,
        deviceId: String? = ZApp.instance.userId,
        requestId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanAuthLoginApiRecords> {
        val trimmedLoginType = loginType.trim().lowercase()
        if (trimmedLoginType.isEmpty()) {
            return ApiV2Result.Error(message = "loginType is empty")
        }
        if (!THIRD_PARTY_LOGIN_TYPES.contains(trimmedLoginType)) {
            return ApiV2Result.Error(message = "loginType is invalid")
        }
        val trimmedThirdCode = thirdCode.trim()
        if (trimmedThirdCode.isEmpty()) {
            return ApiV2Result.Error(message = "thirdCode is empty")
        }
        // The common fields go in before the branch. Each branch then adds only its own code
        // fields.
        val resolvedDeviceId = deviceId?.trim().orEmpty().ifEmpty { "unknown" }
        val request = LinkedHashMap<String, Any>()
        request["projectId"] = "YOUR_PROJECT_ID"
        request["loginType"] = trimmedLoginType
        request["deviceId"] = resolvedDeviceId
        request["bundleId"] = "com.velravia.maker.android"
        request["platform"] = "android"
        request["clientVersion"] = "2.6.10"

        when (trimmedLoginType) {
            LOGIN_TYPE_QQ -> {
                // openId falls back to the third-party code, and displayName falls back to the
                // resolved openId. For example, a null openId and displayName with thirdCode " abc
                // " send thirdPartyCode, openId and displayName all as "abc".
                val resolvedOpenId = openId?.trim().orEmpty().ifEmpty { trimmedThirdCode }
                if (resolvedOpenId.isEmpty()) {
                    return ApiV2Result.Error(message = "openId is empty")
                }
                val resolvedDisplayName = displayName?.trim().orEmpty().ifEmpty { resolvedOpenId }
                if (resolvedDisplayName.isEmpty()) {
                    return ApiV2Result.Error(message = "displayName is empty")
                }
                request["thirdPartyCode"] = trimmedThirdCode
                request["openId"] = resolvedOpenId
                request["displayName"] = resolvedDisplayName
                // avatarUrl is optional: it is omitted when null or blank rather than sent as an
                // empty string.
                avatarUrl?.trim()?.takeIf { it.isNotEmpty() }?.let { request["avatarUrl"] = it }
            }

            LOGIN_TYPE_WECHAT, LOGIN_TYPE_DOUYIN -> {
                // These types send their code under "authCode", not "thirdPartyCode", which
                // matches the key loginByAuthCode uses.
                request["authCode"] = trimmedThirdCode
            }

            else -> {
                request["thirdPartyCode"] = trimmedThirdCode
            }
        }

        return requestLogin(request, requestId)
    }

    /**
     * Delegates to loginWithThirdParty with LOGIN_TYPE_WECHAT, so the code is sent as authCode and
     * openId, displayName and avatarUrl stay null.
     */
    suspend fun loginWithWechat(
        authCode: String,
        deviceId: String? = ZApp.instance.userId,
        requestId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanAuthLoginApiRecords> {
        return loginWithThirdParty(
            loginType = LOGIN_TYPE_WECHAT,
            thirdCode = authCode,
            deviceId = deviceId,
            requestId = requestId
        )
    }

    /**
     * Shared by the phone, auth-code and third-party login paths. Headers are built with addToken
     * = false, and the payload is saved only on ApiV2Success. Any other result is returned
     * unchanged and nothing is stored.
     */
    private suspend fun requestLogin(
        request: Map<String, Any>,
        requestId: String
    ): ApiV2Result<BeanAuthLoginApiRecords> {
        val headers = RequestHeaders.buildHeaders(requestId = requestId, addToken = false)
        val result = ApiV2Executor.execute(false) {
            mApiService.login(headers, request)
        }
        // Saving happens before the return, so code reacting to a successful result can already
        // read the new records from TokenManager.
        if (result is ApiV2Result.ApiV2Success) {
            TokenManager.saveLoginRecords(result.payload)
        }
        return result
    }

    suspend fun logout(
        refreshToken: String? = null,
        deviceId: String? = ZApp.instance.userId,
        authorization: String? = null,
        requestId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanAuthLogoutApiRecords> {
        val request = LinkedHashMap<String, Any>()
        // Both fields are optional, so with a null refreshToken and a blank deviceId the body is
        // sent as an empty map.
        refreshToken?.trim()?.takeIf { it.isNotEmpty() }?.let { request["refreshToken"] = it }
        deviceId?.trim()?.takeIf { it.isNotEmpty() }?.let { request["deviceId"] = it }

        // Unlike the login calls, the caller's authorization string is passed as accessToken
        // rather than using addToken = false.
        val headers = RequestHeaders.buildHeaders(
            requestId = requestId,
            accessToken = authorization
        )
        // Uses execute's default first argument, whereas the login, refresh and SMS calls pass
        // false explicitly.
        return ApiV2Executor.execute {
            mApiService.logout(headers, request)
        }
    }

    // Converts mock-user token records into login records.
    private fun BeanAuthMockUserTokenApiRecords.toLoginRecords(
        phone: String? = null
    ): BeanAuthLoginApiRecords {
        val scopes = scope
            ?.split(',')
            ?.map { it.trim() }
            ?.filter { it.isNotEmpty() }
            .orEmpty()

        return BeanAuthLoginApiRecords(
            accessToken = accessToken,
            accessTokenExpiresIn = accessTokenExpiresIn,
            tokenType = tokenType,
            user = BeanAuthLoginApiUser(
                projectId = projectId,
                userId = userId,
                phone = phone,
                deviceId = deviceId,
                isNewUser = true,
                firstLoginCompleted = true,
                scopes = scopes
            )
        )
    }

    // Returns the trimmed, lower-cased scene if it is supported, otherwise null.
    private fun normalizeScene(scene: String): String? {
        val normalized = scene.trim().lowercase()
        // Accepts exactly the four SCENE_ constants after trimming and lower-casing. For example,
        // " Bind_Phone " becomes "bind_phone", while "register" gives null, which sendSmsCode and
        // verifySmsCode turn into "scene is invalid".
        return when (normalized) {
            SCENE_DELETE_ACCOUNT -> normalized
            SCENE_LOGIN,
            SCENE_CHANGE_PHONE,
            SCENE_BIND_PHONE -> normalized
            else -> null
        }
    }

    /**
     * This is the only method that forwards a caller-chosen flag to ApiV2Executor.execute; the
     * others send false or the default.
     */
    suspend fun queryAccountStatus(
        authorization: String? = null,
        requestId: String = UUID.randomUUID().toString(),
        useCache: Boolean = true
    ): ApiV2Result<BeanAuthAccountStatusApiRecords> {
        return ApiV2Executor.execute(useCache) {
            // Headers are built inside the lambda, so buildHeaders runs only when ApiV2Executor
            // invokes the block, not before the execute call.
            val headers = RequestHeaders.buildHeaders(
                requestId = requestId,
                accessToken = authorization
            )
            mApiService.queryAccountStatus(headers)
        }
    }

    suspend fun refreshToken(
        refreshToken: String,
        deviceId: String? = ZApp.instance.userId,
        requestId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanAuthLoginApiRecords> {
        // A blank refresh token is rejected locally. deviceId, by contrast, is optional here and
        // omitted when blank, with no "unknown" fallback.
        val trimmedRefreshToken = refreshToken.trim()
        if (trimmedRefreshToken.isEmpty()) {
            return ApiV2Result.Error(message = "refreshToken is empty")
        }

        val request = LinkedHashMap<String, Any>()
        request["refreshToken"] = trimmedRefreshToken
        deviceId?.trim()?.takeIf { it.isNotEmpty() }?.let { request["deviceId"] = it }

        // Built without a token, as for login, since this call is what produces a new one.
        val headers = RequestHeaders.buildHeaders(requestId = requestId, addToken = false)
        val result = ApiV2Executor.execute(false) {
            mApiService.refreshToken(headers, request)
        }
        // A successful refresh is stored exactly like a login result, replacing the saved records.
        if (result is ApiV2Result.ApiV2Success) {
            TokenManager.saveLoginRecords(result.payload)
        }
        return result
    }

    /**
     * The default scene "login" equals SCENE_LOGIN, so it passes normalizeScene unchanged.
     */
    suspend fun sendSmsCode(
        phone: String,
        scene: String = "login",
        deviceId: String? = ZApp.instance.userId,
        captchaToken: String? = null,
        requestId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanAuthSmsCodeApiRecords> {
        val trimmedPhone = phone.trim()
        if (trimmedPhone.isEmpty()) {
            return ApiV2Result.Error(message = "phone is empty")
        }
        // The scene is checked after the phone, so a blank phone with a bad scene reports "phone
        // is empty".
        val normalizedScene = normalizeScene(scene) ?: return ApiV2Result.Error(
            message = "scene is invalid"
        )

        val request = LinkedHashMap<String, Any>()
        request["projectId"] = "YOUR_PROJECT_ID"
        request["phone"] = trimmedPhone
        request["scene"] = normalizedScene
        deviceId?.trim()?.takeIf { it.isNotEmpty() }?.let { request["deviceId"] = it }
        // captchaToken and deviceId are sent only when non-blank.
        captchaToken?.trim()?.takeIf { it.isNotEmpty() }?.let { request["captchaToken"] = it }

        val headers = RequestHeaders.buildHeaders(requestId = requestId, addToken = false)
        return ApiV2Executor.execute(false) {
            mApiService.sendSmsCode(headers, request)
        }
    }

    /**
     * Only checks the code with the server. Unlike requestLogin, it saves nothing to TokenManager,
     * even on success.
     */
    suspend fun verifySmsCode(
        phone: String,
        code: String,
        scene: String = "login",
        smsRequestId: String? = null,
        deviceId: String? = ZApp.instance.userId,
        requestId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanAuthSmsCodeVerifyApiRecords> {
        val trimmedPhone = phone.trim()
        if (trimmedPhone.isEmpty()) {
            return ApiV2Result.Error(message = "phone is empty")
        }
        val trimmedCode = code.trim()
        if (trimmedCode.isEmpty()) {
            return ApiV2Result.Error(message = "code is empty")
        }
        // Validation order is phone, then code, then scene; the first failure is the one reported.
        val normalizedScene = normalizeScene(scene) ?: return ApiV2Result.Error(
            message = "scene is invalid"
        )

        val request = LinkedHashMap<String, Any>()
        request["projectId"] = "YOUR_PROJECT_ID"
        request["phone"] = trimmedPhone
        request["scene"] = normalizedScene
        request["code"] = trimmedCode
        // smsRequestId is sent in the body under the key "requestId". The requestId parameter is
        // different: it only goes into the headers built below.
        smsRequestId?.trim()?.takeIf { it.isNotEmpty() }?.let { request["requestId"] = it }
        deviceId?.trim()?.takeIf { it.isNotEmpty() }?.let { request["deviceId"] = it }

        val headers = RequestHeaders.buildHeaders(requestId = requestId, addToken = false)
        return ApiV2Executor.execute(false) {
            mApiService.verifySmsCode(headers, request)
        }
    }

}
