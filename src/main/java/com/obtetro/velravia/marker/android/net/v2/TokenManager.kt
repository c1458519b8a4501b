/*
 * Keeps the login session in PixelSpfConfig and decides when the access token must be refreshed.
 * saveLoginRecords writes tokens and absolute expiry times from a login response.
 * getAuthorizationHeader turns the stored token into a header value. ensureValidToken checks
 * needsRefresh, then serialises refresh attempts through one mutex so only one refresh runs at a
 * time. An expired refresh token, or a refresh error judged unauthorized, wipes the whole session
 * through clearSession.
 */
package com.obtetro.velravia.marker.android.net.v2

import com.obtetro.velravia.marker.android.ZApp
import com.obtetro.velravia.marker.android.bean.authentication.BeanAuthLoginApiRecords
import com.obtetro.velravia.marker.android.ui.authentication.net.AuthApiClient
import app.pixel.PixelSpfConfig
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.profile.ProfileStore

object TokenManager {
    const val TOKEN_TYPE_BEARER = "Bearer"
    /**
     * Access tokens are treated as due for refresh this many milliseconds before their stored
     * expiry.
     */
    const val REFRESH_THRESHOLD_MS = 30_000L

    /**
     * Held across the whole recheck-and-refresh in ensureValidToken so refresh requests never
     * overlap.
     */
    private val refreshMutex = Mutex()
    private val authNetwork = AuthApiClient()

    /**
     * Resets every stored credential and flag, then the cached profile. Expiry times go to 0,
     * which needsRefresh reads as needing refresh and isRefreshTokenExpired reads as not expired.
     */
    fun clearSession() {
        PixelSpfConfig.apply {
            accessToken = null
            refreshToken = null
            accessTokenExpireAt = 0L
            refreshTokenExpireAt = 0L
            tokenType = null
            userId = null
            hasBoundPhone = false
            hasBanned = false
            boundPhone = null
        }
        ProfileStore.clearStoredProfile()
    }

    /**
     * Drops only the refresh token, so the access token stays usable until needsRefresh says
     * otherwise; after that, ensureValidToken returns false whenever a refresh is needed.
     */
    fun clearRefreshToken() {
        PixelSpfConfig.apply {
            refreshToken = null
            refreshTokenExpireAt = 0L
        }
    }

    fun hasAnyToken(): Boolean {
        return !getAccessToken().isNullOrBlank() || !getRefreshToken().isNullOrBlank()
    }

    fun isRefreshTokenExpired(): Boolean {
        val expireAt = PixelSpfConfig.refreshTokenExpireAt
        // A non-positive expiry means none is known, and the token is then treated as still valid,
        // unlike the access-token check in needsRefresh.
        if (expireAt <= 0L) return false
        return System.currentTimeMillis() >= expireAt
    }

    fun isUnauthorized(code: Int?): Boolean {
        // Matches the exact code and also any code whose decimal digits contain 401, so 4010
        // counts too; null gives false.
        return code == 401 || code?.toString()?.contains("401") == true
    }

    fun getAccessToken(): String? {
        // Whitespace is trimmed and an empty result becomes null, so callers only ever see null or
        // a non-empty token.
        return PixelSpfConfig.accessToken?.trim()?.ifEmpty { null }
    }

    fun getRefreshToken(): String? {
        return PixelSpfConfig.refreshToken?.trim()?.ifEmpty { null }
    }

    fun getAuthorizationHeader(): String? {
        val accessToken = getAccessToken() ?: return null
        val tokenType = PixelSpfConfig.tokenType?.trim()?.ifEmpty { null }
            ?: TOKEN_TYPE_BEARER
        // Example: a stored type "bearer" gives "Bearer abc", while "MAC" gives "MAC abc"; a
        // missing or blank type falls back to Bearer.
        return if (tokenType.startsWith(TOKEN_TYPE_BEARER, ignoreCase = true)) {
            "$TOKEN_TYPE_BEARER $accessToken"
        } else {
            "$tokenType $accessToken"
        }
    }

    fun saveLoginRecords(records: BeanAuthLoginApiRecords) {
        val accessToken = records.accessToken?.trim()?.ifEmpty { null }
        val refreshToken = records.refreshToken?.trim()?.ifEmpty { null }
        val now = System.currentTimeMillis()
        PixelSpfConfig.apply {
            // A blank token in the response leaves the stored token and its expiry untouched. The
            // expiry is only rewritten when the response also carries an expires-in value.
            if (!accessToken.isNullOrEmpty()) {
                this.accessToken = accessToken
                records.accessTokenExpiresIn?.let { accessTokenExpireAt = computeExpiry(now, it) }
            }
            if (!refreshToken.isNullOrEmpty()) {
                this.refreshToken = refreshToken
                records.refreshTokenExpiresIn?.let { refreshTokenExpireAt = computeExpiry(now, it) }
            }
            // Unlike the tokens, the type and the ban flag are always overwritten, even when both
            // tokens were blank.
            tokenType = records.tokenType?.trim().takeIf { !it.isNullOrEmpty() } ?: TOKEN_TYPE_BEARER
            hasBanned = records.user.banned == true
        }
        ZApp.instance.updateUserId(records.user.deviceId)
    }

    /**
     * Refreshes the access token when it is missing or about to expire.
     * Returns false when no usable session could be kept.
     */
    suspend fun ensureValidToken(force: Boolean = false, tokenHint: String? = null): Boolean {
        // Fast path without taking the lock while the token is still fresh.
        if (!force && !needsRefresh()) return true
        refreshMutex.withLock {
            // Rechecked under the lock. If the stored token no longer equals the hint, another
            // caller replaced it while this one waited, so true is returned without a request,
            // even when force is set.
            val tokenChanged = isTokenChanged(tokenHint)
            if (!force && !tokenChanged && !needsRefresh()) return true
            if (tokenChanged) return true
            // Without a refresh token the session cannot be renewed; stored data is kept and false
            // is returned.
            val refreshToken = getRefreshToken() ?: return false
            if (isRefreshTokenExpired()) {
                clearSession()
                return false
            }
            return when (val result = authNetwork.refreshToken(refreshToken)) {
                is ApiV2Result.ApiV2Success -> true
                is ApiV2Result.Error -> {
                    // Only an unauthorized error clears the session; other errors return false but
                    // keep the tokens for a later attempt.
                    if (isUnauthorized(result.code)) {
                        clearSession()
                    }
                    false
                }
            }
        }
    }

    fun needsRefresh(): Boolean {
        if (getAccessToken().isNullOrBlank()) return true
        val expireAt = PixelSpfConfig.accessTokenExpireAt
        if (expireAt <= 0L) return true
        // Example: with expiry at 100000 ms, any time from 70000 ms on counts as due. A missing
        // token or a non-positive expiry always needs a refresh.
        return System.currentTimeMillis() >= (expireAt - REFRESH_THRESHOLD_MS)
    }

    /** True when the stored access token differs from the one the caller used. */
    fun isTokenChanged(tokenHint: String?): Boolean {
        val current = getAccessToken()
        // Both values must be non-blank to compare; otherwise the result is false, so a call
        // without a hint never skips the refresh.
        if (current.isNullOrBlank()) return false
        val hint = tokenHint?.trim()
        if (hint.isNullOrEmpty()) return false
        return current != hint
    }

    fun computeExpiry(now: Long, expiresInSeconds: Int?): Long {
        // Converts seconds to absolute milliseconds: now 1000 and expiresIn 3600 give 3601000. The
        // product is computed as Long. Null or non-positive adds nothing, so the expiry equals now
        // and needsRefresh reports it due at once.
        val expiresIn = if (expiresInSeconds == null || expiresInSeconds <= 0) {
            0
        } else {
            expiresInSeconds
        }
        return now + expiresIn * 1000L
    }
}
