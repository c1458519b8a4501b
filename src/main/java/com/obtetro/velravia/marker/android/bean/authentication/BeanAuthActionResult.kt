package com.obtetro.velravia.marker.android.bean.authentication

/**
 * code is the only required field; hasBoundPhone defaults to false, the rest null.
 */
data class BeanAuthActionResult(
    val code: Int,
    val msg: String? = null,
    val mappedMsg: String? = null,
    val serverMsg: String? = null,
    val userId: String? = null,
    val mobile: String? = null,
    val hasBoundPhone: Boolean = false,
)
