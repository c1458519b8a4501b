/*
 * Result of an SMS code request; each of its four fields defaults to null.
 */
package com.obtetro.velravia.marker.android.bean.authentication

data class BeanAuthSmsCodeApiRecords(
    val requestId: String? = null,
    val expiresIn: Int? = null,
    val cooldownSeconds: Int? = null,
    val maskedPhone: String? = null
)
