package com.obtetro.velravia.marker.android.bean.authentication

/**
 * 鉴权登录接口用户信息数据类
 *
 * @param projectId 项目ID
 * @param userId 用户ID
 * @param nickName 昵称
 * @param avatarUrl 头像URL
 * @param realNameStatus 实名状态
 * @param banned 是否被禁用
 * @param deviceId 设备ID
 * @param boundPhone 是否绑定电话
 * @param phoneBound 电话绑定状态
 * @param scopes 权限范围列表
 */
data class BeanAuthLoginApiUser(
    val projectId: String? = null,
    val userId: String? = null,
    val nickName: String? = null,
    val avatarUrl: String? = null,
    val realNameStatus: String? = null,
    val banned: Boolean? = null,
    val deviceId: String? = null,
    val boundPhone: Boolean = false,
    val phoneBound: Boolean = false,
    val scopes: List<String> = emptyList(),
    val phone: String? = null,
    val isNewUser: Boolean? = null,
    val firstLoginCompleted: Boolean? = null
)
