/*
 * Holds one page of Gson-parsed moment feed items, together with the paging cursor, the more-data
 * flag and the total.
 */
package com.obtetro.velravia.marker.android.bean.moment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Absent keys keep these defaults through Kotlin's generated no-argument constructor.
 */
@Keep
data class BeanMomentFeedApiRecords(
    @SerializedName(value = "items", alternate = ["list", "data"])
    val items: List<BeanMomentFeedApiItem> = emptyList(),
    @SerializedName(value = "nextCursor", alternate = ["timestamp"])
    val nextCursor: String? = null,
    @SerializedName("hasMore")
    val hasMore: Boolean? = null,
    @SerializedName("total")
    val total: Int? = null
)
