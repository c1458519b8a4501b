/*
 * Maps one page of user search results from JSON through Gson, with a more-results flag and a
 * cursor.
 */
package com.obtetro.velravia.marker.android.bean.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanSearchUserListApiRecords(
    @SerializedName("items")
    val items: List<BeanSearchUserApiItem> = emptyList(),

    @SerializedName("hasMore")
    val hasMore: Boolean = false,

    @SerializedName("nextCursor")
    val nextCursor: String? = null
)
