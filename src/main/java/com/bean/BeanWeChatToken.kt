/*
 * Immutable token record in which refresh_token is the only nullable field.
 */
package com.bean

data class BeanWeChatToken(
    val access_token: String,
    val expires_in: String,
    val refresh_token: String?,
    val openid: String,
    val scope: String,
    val unionid: String
)
