/*
 * A page of relationship users with a nextCursor string and an optional total.
 */
package com.obtetro.velravia.marker.android.bean.relationship

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * list defaults to empty, so a missing key yields no entries rather than null.
 */
@Keep
data class BeanRelationshipUserListApiRecords(
    @SerializedName("list")
    val list: List<BeanRelationshipUserApiItem> = emptyList(),
    @SerializedName("nextCursor")
    val nextCursor: String? = null,
    @SerializedName("total")
    val total: Int? = null
)
