/*
 * Holds a moment's counts and two scores, mapped by Gson from the JSON keys given in each
 * SerializedName.
 */
package com.obtetro.velravia.marker.android.bean.moment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so keys missing from the JSON stay zero.
 */
@Keep
data class BeanMomentStatsApi(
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
    @SerializedName("qualityScore")
    val qualityScore: Double = 0.0
)
