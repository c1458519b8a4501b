/*
 * Holds one user entry from search, with a default for every field so any of them can be left out.
 */
package com.obtetro.velravia.marker.android.bean.search

/**
 * The three follow fields are var, so they can change after the object is built.
 */
data class BeanSearchUserInfo(
    val userId: String = "",
    val nickName: String? = null,
    val headImgUrl: String? = null,
    val status: Int = 0,
    // 粉丝数量
    val fansCount: Int = 0,
    var hasAttention: Boolean = false,
    var followStatus: String? = null,
    var followed: Boolean? = null
)
