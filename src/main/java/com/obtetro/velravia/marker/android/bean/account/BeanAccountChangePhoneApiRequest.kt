/*
 * Holds a phone change request: projectId and phone are required, while the verification fields,
 * scene and newPhoneToken default to null.
 */
package com.obtetro.velravia.marker.android.bean.account

data class BeanAccountChangePhoneApiRequest(
    val projectId: String,
    val phone: String,
    val verifyToken: String? = null,
    val verifyCode: String? = null,
    val smsCode: String? = null,
    val clientRequestId: String? = null,
    val scene: String? = null,
    val newPhoneToken: String? = null
)
