package com.obtetro.velravia.marker.android.bean.authentication

/**
 * resultCode is the only required field; hasBoundPhone defaults to false, the rest null.
 */
data class BeanAuthActionResult(
    val resultCode: Int,
    val resultMessage: String? = null,
    val mappedMessage: String? = null,
    val serverMessage: String? = null,
    val userId: String? = null,
    val mobile: String? = null,
    val hasBoundPhone: Boolean = false,
) {
    val code: Int get() = resultCode
    val msg: String? get() = resultMessage
    val mappedMsg: String? get() = mappedMessage
    val serverMsg: String? get() = serverMessage
}
