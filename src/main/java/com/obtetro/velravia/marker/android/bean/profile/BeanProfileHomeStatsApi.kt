/*
 * Holds five profile counters that Gson fills from the JSON keys named by SerializedName.
 */
package com.obtetro.velravia.marker.android.bean.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so a no-argument constructor exists and any key absent from the
 * JSON leaves its count at zero.
 */
@Keep
data class BeanProfileHomeStatsApi(
    @SerializedName("workCount")
    val workCount: Int = 0,
    @SerializedName("followerCount")
    val followerCount: Int = 0,
    @SerializedName("followingCount")
    val followingCount: Int = 0,
    @SerializedName("likesCount")
    val likesCount: Int = 0,
    @SerializedName("collectCount")
    val collectCount: Int = 0,
)
