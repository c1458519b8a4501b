/*
 * Douyin user profile with snake_case field names. Every field is nullable except the integer
 * error_code.
 */
package com.velravia.maker.module_douyin.bean

data class DouYinData(
    val avatar: String?,
    val avatar_larger: String?,
    val client_key: String?,
    val e_account_role: String?,
    val error_code: Int,
    val log_id: String?,
    val nickname: String?,
    val open_id: String?,
    val union_id: String?,
)
