/*
 * Gson model of one user in search results, with a nickname, an optional highlighted name, an
 * avatar URL and follower and like counts.
 */
package com.obtetro.velravia.marker.android.bean.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanSearchUserApiItem(
    @SerializedName("userId")
    val userId: String = "",
    @SerializedName("nickName")
    val nickName: String? = null,
    @SerializedName("highlightName")
    val highlightName: String? = null,
    @SerializedName("headImgUrl")
    val headImgUrl: String? = null,
    @SerializedName("userProfile")
    val userProfile: String? = null,
    @SerializedName("fansCount")
    val fansCount: Int = 0,
    @SerializedName("likesCount")
    val likesCount: Int = 0,
    @SerializedName("followStatus")
    val followStatus: String? = null,
)
