package com.obtetro.velravia.marker.android.bean.authentication

/**
 * 鉴权登录接口记录数据类
 *
 * @param accessToken 访问令牌
 * @param accessTokenExpiresIn 访问令牌过期时间
 * @param refreshToken 刷新令牌
 * @param refreshTokenExpiresIn 刷新令牌过期时间
 * @param tokenType 令牌类型
 * @param user 用户信息
 */
data class BeanAuthLoginApiRecords(
    val accessToken: String? = null,
    val accessTokenExpiresIn: Int? = null,
    val refreshToken: String? = null,
    val refreshTokenExpiresIn: Int? = null,
    val tokenType: String? = null,
    val user: BeanAuthLoginApiUser = BeanAuthLoginApiUser()
)
