/*
 * Holds one topic summary as it is read from JSON by Gson, with counts, flags and optional display
 * text for a topic.
 */
package com.obtetro.velravia.marker.android.bean.release

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanReleaseTopicSummaryApi(
    @SerializedName("topicId") val topicId: String = "",
    @SerializedName("topicName") val topicName: String = "",
    @SerializedName("highlightName") val highlightName: String? = null,
    @SerializedName("matchType") val matchType: String? = null,
    @SerializedName("coverUrl") val coverUrl: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("followed") val followed: Boolean = false,
    @SerializedName("momentCount") val momentCount: Int = 0,
    @SerializedName("followerCount") val followerCount: Int = 0,
    @SerializedName("exposureCount") val exposureCount: Int = 0,
    @SerializedName("status") val status: String? = null,
    @SerializedName("recommend") val recommend: Boolean = false,
    @SerializedName("featured") val featured: Boolean = false,
    @SerializedName("created") val created: Boolean = false,
    @SerializedName("sortNo") val sortNo: Int = 0,
)
