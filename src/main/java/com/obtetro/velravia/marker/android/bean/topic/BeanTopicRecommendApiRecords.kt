/*
 * Wraps the list of recommended topics, which Gson reads from the JSON key "topics".
 */
package com.obtetro.velravia.marker.android.bean.topic

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * If that key is missing, topics stays an empty list.
 */
@Keep
data class BeanTopicRecommendApiRecords(
    @SerializedName("topics")
    val topics: List<BeanTopicSummaryApiItem> = emptyList()
)
