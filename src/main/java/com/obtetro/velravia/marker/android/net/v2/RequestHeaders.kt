package com.obtetro.velravia.marker.android.net.v2

import app.pixel.PixelSpfConfig
import com.obtetro.velravia.marker.android.ZApp

object RequestHeaders {
    // The spelling callers use for this object
    val instance get() = this

    fun buildHeaders(
        requestId: String,
        accessToken: String? = null,
        addToken: Boolean = true
    ): Map<String, String> {
        val headers = mutableMapOf(
            "X-Project-Id" to "YOUR_PROJECT_ID",
            "X-Bundle-Id" to "com.velravia.maker.android",
            "X-Platform" to "android",
            "X-Device-Id" to getDeviceId(),
            "X-App-Version" to "2.6.10",
            "X-Request-Id" to requestId
        )

        // A non-blank explicit token wins. Only without one, and only when addToken is
        // true, is the stored header used. If neither yields a value, no Authorization header is
        // sent.
        val resolvedToken = accessToken
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?: if (addToken) TokenManager.getAuthorizationHeader() else null

        if (resolvedToken != null) {
            // A value containing a space already carries its scheme
            headers["Authorization"] = if (" " in resolvedToken) {
                resolvedToken
            } else {
                "Bearer $resolvedToken"
            }
        }

        return headers
    }

    /**
     * The user id comes first, then the stored device id, and blank values count as missing.
     * "unknown" keeps the header non-empty.
     */
    fun getDeviceId(): String {
        return ZApp.getInstance().userId
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?: PixelSpfConfig.deviceId
                ?.trim()
                ?.takeIf { it.isNotEmpty() }
            ?: "unknown"
    }
}
