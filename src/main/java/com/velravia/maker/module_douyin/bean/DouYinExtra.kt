/*
 * Optional response metadata shared by the token and user wrappers; both fields may be null.
 */
package com.velravia.maker.module_douyin.bean

data class DouYinExtra(
    val logid: String?,
    val now: String?,
)
