/*
 * Plain model of profile-home data with counters, follow state and level banners; unlike the API
 * beans it has no SerializedName or Keep.
 */
package com.obtetro.velravia.marker.android.bean.profile

data class BeanProfileHome(
    val userId: String = "",
    val nickName: String? = null,
    val headImgUrl: String? = null,
    val userProfile: String? = null,
    val momentsCount: Int = 0,
    val likesCount: Int = 0,
    val fansCount: Int = 0,
    val attentionCount: Int = 0,
    val collectCount: Int = 0,
    val hasAttention: Boolean = false,
    val followStatus: String? = null,
    val level: Int = 0,
    val levelBanner: String? = null,
    val levelPadBanner: String? = null,
    val levelPadLandBanner: String? = null
)
