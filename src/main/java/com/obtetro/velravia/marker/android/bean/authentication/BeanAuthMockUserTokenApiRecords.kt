/*
 * Token and session record whose ten fields are all nullable and default to null, so an empty or
 * partial payload still builds an instance.
 */
package com.obtetro.velravia.marker.android.bean.authentication

data class BeanAuthMockUserTokenApiRecords(
    val accessToken: String? = null,
    val accessTokenExpiresIn: Int? = null,
    val expiresAtMillis: Long? = null,
    val tokenType: String? = null,
    val sessionId: String? = null,
    val projectId: String? = null,
    val userId: String? = null,
    val deviceId: String? = null,
    val bundleId: String? = null,
    val scope: String? = null
)
