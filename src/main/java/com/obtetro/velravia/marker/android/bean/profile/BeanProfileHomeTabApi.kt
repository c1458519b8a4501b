/*
 * Carries one profile tab's visibility, optional total and paging cursor as read from JSON.
 */
package com.obtetro.velravia.marker.android.bean.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Absent keys default to visible, no total, no cursor and no further pages.
 */
@Keep
data class BeanProfileHomeTabApi(
    @SerializedName("visible")
    val visible: Boolean = true,
    @SerializedName("total")
    val total: Int? = null,
    @SerializedName("nextCursor")
    val nextCursor: String? = null,
    @SerializedName("hasMore")
    val hasMore: Boolean = false,
)
