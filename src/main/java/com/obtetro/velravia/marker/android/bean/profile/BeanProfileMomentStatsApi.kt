/*
 * Holds a moment's counters as read by Gson: views, likes, collects, comments and copy requests,
 * plus a fractional hotScore.
 */
package com.obtetro.velravia.marker.android.bean.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The fields are non-null with zero defaults, so a missing counter reads as 0 rather than null.
 */
@Keep
data class BeanProfileMomentStatsApi(
    @SerializedName("viewCount")
    val viewCount: Int = 0,
    @SerializedName("likeCount")
    val likeCount: Int = 0,
    @SerializedName("collectCount")
    val collectCount: Int = 0,
    @SerializedName("commentCount")
    val commentCount: Int = 0,
    @SerializedName("requestCopyCount")
    val requestCopyCount: Int = 0,
    @SerializedName("hotScore")
    val hotScore: Double = 0.0,
)
