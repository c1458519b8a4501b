/*
 * Holds a page of moment search items plus hasMore and nextCursor; absent keys leave an empty
 * list, false and null.
 */
package com.obtetro.velravia.marker.android.bean.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanSearchMomentListApiRecords(
    @SerializedName("items")
    val items: List<BeanSearchMomentApiItem> = emptyList(),
    @SerializedName("hasMore")
    val hasMore: Boolean = false,
    @SerializedName("nextCursor")
    val nextCursor: String? = null,
)
