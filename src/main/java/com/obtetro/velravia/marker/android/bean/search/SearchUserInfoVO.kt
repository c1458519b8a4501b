/*
 * Immutable value holder for a user's id, nickname, avatar URL, status, fan count and follow flag,
 * where every field has a default.
 */
package com.obtetro.velravia.marker.android.bean.search

data class SearchUserInfoVO(
    val userId: String = "",
    val nickName: String? = null,
    val headImgUrl:String? = null,
    val status:Int=0,
    val fansCount:Int =0,
    val hasAttention : Boolean = false
)
