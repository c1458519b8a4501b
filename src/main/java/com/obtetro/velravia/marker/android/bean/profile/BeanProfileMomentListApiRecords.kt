/*
 * Holds one page of moment items read by Gson, with an optional paging cursor and total.
 */
package com.obtetro.velravia.marker.android.bean.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * list defaults to empty, while nextCursor and total stay null.
 */
@Keep
data class BeanProfileMomentListApiRecords(
    @SerializedName("list")
    val list: List<BeanProfileMomentApiItem> = emptyList(),
    @SerializedName("nextCursor")
    val nextCursor: String? = null,
    @SerializedName("total")
    val total: Int? = null,
)
