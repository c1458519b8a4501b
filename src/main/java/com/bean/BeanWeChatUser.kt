/*
 * Immutable user profile record; every field is non-null, and sex is held as an Int.
 */
package com.bean

data class BeanWeChatUser(
    val openid: String,
    val nickname: String,
    val sex: Int,
    val language: String,
    val city: String,
    val province: String,
    val country: String,
    val headimgurl: String,
    val unionid: String
)
