/*
 * Holds three integer counts for one resource kind, filled by Gson.
 */
package com.obtetro.velravia.marker.android.bean.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A missing key leaves its count at 0.
 */
@Keep
data class BeanProfileSummaryCounterApi(
    @SerializedName("velravia")
    val velravia: Int = 0,

    @SerializedName("mixedbead")
    val mixedbead: Int = 0,

    @SerializedName("total")
    val total: Int = 0
)
