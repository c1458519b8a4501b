/*
 * Wraps the keyword list from the response; a missing keywords key leaves an empty list.
 */
package com.obtetro.velravia.marker.android.bean.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanSearchRecommendKeywordsApiRecords(
    @SerializedName("keywords")
    val keywords: List<BeanSearchRecommendKeywordApiItem> = emptyList(),
)
