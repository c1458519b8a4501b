package com.obtetro.velravia.marker.android.bean.authentication

/**
 * 鉴权登出接口记录数据类
 *
 * @param success 操作是否成功
 */
data class BeanAuthLogoutApiRecords(
    val success: Boolean? = null
)
