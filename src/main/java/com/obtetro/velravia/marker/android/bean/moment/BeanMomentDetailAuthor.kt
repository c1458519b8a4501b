/*
 * Holds a moment author's profile and attention flag; every field has a default.
 */
package com.obtetro.velravia.marker.android.bean.moment

data class BeanMomentDetailAuthor(
    val userId: String = "",
    val nickName: String? = null,
    val fullyName: String? = null,
    val headImgUrl: String? = null,
    val hasAttention: Boolean = false,
)
