/*
 * Counters returned with a follow action and nested under stats in the follow-action response.
 */
package com.obtetro.velravia.marker.android.bean.relationship

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Each count defaults to zero, so a missing JSON key reads as zero.
 */
@Keep
data class BeanRelationshipFollowActionApiStats(
    @SerializedName("workCount")
    val workCount: Int = 0,
    @SerializedName("followerCount")
    val followerCount: Int = 0,
    @SerializedName("followingCount")
    val followingCount: Int = 0,
    @SerializedName("likesCount")
    val likesCount: Int = 0,
    @SerializedName("collectCount")
    val collectCount: Int = 0
)
