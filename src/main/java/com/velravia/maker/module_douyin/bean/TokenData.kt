/*
 * Carries an access token, refresh token, their expiry times, scope, open id and error fields,
 * each a nullable string.
 */
package com.velravia.maker.module_douyin.bean

data class TokenData(
    val access_token: String?,
    val description: String?,
    val error_code: String?,
    val expires_in: String?,
    val open_id: String?,
    val refresh_expires_in: String?,
    val refresh_token: String?,
    val scope: String?
)
