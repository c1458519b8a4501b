/*
 * Like and unlike totals nested in a comment action reply; both default to zero when absent.
 */
package com.obtetro.velravia.marker.android.bean.comment

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BeanCommentActionStatsApi(
    @SerializedName("likeCount")
    val likeCount: Int = 0,
    @SerializedName("unlikeCount")
    val unlikeCount: Int = 0
)
