/*
 * Wraps the topics found by a search, which Gson reads from the JSON key "topics".
 */
package com.obtetro.velravia.marker.android.bean.topic

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Same shape as the recommend records; if the key is missing, topics stays empty.
 */
@Keep
data class BeanTopicSearchApiRecords(
    @SerializedName("topics")
    val topics: List<BeanTopicSummaryApiItem> = emptyList()
)
