/*
 * Carries one related work's counters and hotScore as read from JSON; since every field has a
 * default, a missing key stays at zero.
 */
package com.obtetro.velravia.marker.android.bean.relatedwork

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanRelatedWorkStatsApi(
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
    val hotScore: Double = 0.0
)
