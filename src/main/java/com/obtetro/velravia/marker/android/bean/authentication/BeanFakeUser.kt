/*
 * User record where nickName and userId are required and only avatarUrl may be null.
 */
package com.obtetro.velravia.marker.android.bean.authentication

data class BeanFakeUser(
    val nickName: String,
    val userId: String,
    val avatarUrl: String? = null
)
