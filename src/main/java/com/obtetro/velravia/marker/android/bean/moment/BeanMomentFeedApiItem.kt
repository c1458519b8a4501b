/*
 * Holds one moment record that Gson fills by reflection from the JSON keys named in each
 * @SerializedName. The alternate names let payloads that use different keys, such as content for
 * description, fill the same field. Nested author, topic, image, stats, viewer-state and resource
 * objects map through their own bean types.
 */
package com.obtetro.velravia.marker.android.bean.moment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanMomentFeedApiItem(
    @SerializedName("momentId")
    val momentId: String = "",
    @SerializedName("title")
    val title: String? = null,
    @SerializedName(value = "description", alternate = ["content"])
    val description: String? = null,
    @SerializedName(value = "coverUrl", alternate = ["thumbnail", "thumbnailUrl"])
    val coverUrl: String? = null,
    @SerializedName("author")
    val author: BeanMomentAuthorApi? = null,
    @SerializedName(value = "topics", alternate = ["topicList"])
    val topics: List<BeanMomentTopicApi> = emptyList(),
    @SerializedName("imageMeta")
    val imageMeta: BeanMomentImageMetaApi? = null,
    @SerializedName("stats")
    val stats: BeanMomentStatsApi? = null,
    @SerializedName("viewerState")
    val viewerState: BeanMomentViewerStateApi? = null,
    @SerializedName("resourceList")
    val resourceList: List<BeanMomentDetailResourceApi> = emptyList(),
    @SerializedName("viewCount")
    val viewCount: Int? = null,
    @SerializedName("hotScore")
    val hotScore: Double? = null,
    @SerializedName("liked")
    val liked: Boolean? = null,
    @SerializedName("collected")
    val collected: Boolean? = null,
    @SerializedName("auditStatus")
    val auditStatus: String? = null,
    @SerializedName("operationStatus")
    val operationStatus: String? = null,
    @SerializedName("publishTime")
    val publishTime: String? = null,
    @SerializedName("copyable")
    val copyable: Boolean = false,
    @SerializedName("downloadable")
    val downloadable: Boolean = false,
    @SerializedName("businessType")
    val businessType: String? = null,
    @SerializedName("requestCopied")
    val requestCopied: Boolean? = null,
    @SerializedName("featured")
    val featured: Boolean = false,
    @SerializedName("top")
    val top: Boolean = false
)
