/*
 * Holds a binding request: projectId and provider are required, and every other field is optional,
 * defaulting to null.
 */
package com.obtetro.velravia.marker.android.bean.account

data class BeanAccountBindThirdApiRequest(
    val projectId: String,
    val provider: String,
    val authCode: String? = null,
    val openId: String? = null,
    val unionId: String? = null,
    val clientRequestId: String? = null,
    val nickname: String? = null,
    val avatar: String? = null
)
