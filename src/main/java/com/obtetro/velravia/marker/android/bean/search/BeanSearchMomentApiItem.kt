/*
 * Holds one moment from a search response as Gson reads it, keeping plain and highlighted title
 * and content side by side, with author, topics, stats and viewer state as nested objects.
 */
package com.obtetro.velravia.marker.android.bean.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys missing from the JSON leave the field as written here,
 * such as an empty momentId or topicList.
 */
@Keep
data class BeanSearchMomentApiItem(
    @SerializedName("momentId")
    val momentId: String = "",
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("highlightTitle")
    val highlightTitle: String? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("highlightContent")
    val highlightContent: String? = null,
    @SerializedName("thumbnail")
    val thumbnail: String? = null,
    @SerializedName("businessType")
    val businessType: String? = null,
    @SerializedName("copyable")
    val copyable: Boolean = false,
    @SerializedName("downloadable")
    val downloadable: Boolean = false,
    @SerializedName("author")
    val author: BeanSearchMomentAuthorApi? = null,
    @SerializedName("topicList")
    val topicList: List<BeanSearchMomentTopicApi> = emptyList(),
    @SerializedName("stats")
    val stats: BeanSearchMomentStatsApi? = null,
    @SerializedName("viewerState")
    val viewerState: BeanSearchMomentViewerStateApi? = null,
)
