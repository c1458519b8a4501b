/*
 * Carries account-deletion input: confirmation text, reason, request id and credentials, all
 * optional and defaulting to null.
 */
package com.obtetro.velravia.marker.android.bean.account

data class BeanAccountDeleteApiRequest(
    val confirmText: String? = null,
    val reason: String? = null,
    val clientRequestId: String? = null,
    val email: String? = null,
    val password: String? = null,
    val otp: String? = null
)
