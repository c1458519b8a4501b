/*
 * Result of SMS code verification; all four fields are nullable and default to null.
 */
package com.obtetro.velravia.marker.android.bean.authentication

data class BeanAuthSmsCodeVerifyApiRecords(
    val verified: Boolean? = null,
    val verifyToken: String? = null,
    val expiresIn: Int? = null,
    val maskedPhone: String? = null
)
