/*
 * Every field has a default: strings to null, banned to false and scopes to an empty list, so
 * construction needs no arguments.
 */
package com.obtetro.velravia.marker.android.bean.authentication

data class BeanAuthAccountStatusApiRecords(
    val projectId: String? = null,
    val userId: String? = null,
    val nickName: String? = null,
    val avatarUrl: String? = null,
    val realNameStatus: String? = null,
    val banned: Boolean = false,
    val deviceId: String? = null,
    val scopes: List<String> = emptyList(),
)
