/*
 * Holds like, collect, comment and copy-request counts for a searched moment; each is an Int left
 * at 0 when its key is absent.
 */
package com.obtetro.velravia.marker.android.bean.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanSearchMomentStatsApi(
    @SerializedName("likeCount")
    val likeCount: Int = 0,
    @SerializedName("collectCount")
    val collectCount: Int = 0,
    @SerializedName("commentCount")
    val commentCount: Int = 0,
    @SerializedName("requestCopyCount")
    val requestCopyCount: Int = 0,
)
