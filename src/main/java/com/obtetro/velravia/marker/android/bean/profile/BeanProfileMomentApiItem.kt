/*
 * Holds one profile moment as Gson decodes it from JSON, with each property bound to its JSON key
 * and nested author, topic, resource, image-meta, stats and viewer-state objects. The Keep
 * annotation stops code shrinking from removing or renaming the class, so reflective decoding
 * still finds its fields.
 */
package com.obtetro.velravia.marker.android.bean.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that
 * Gson uses. A key missing from the JSON therefore leaves momentId empty, both lists empty,
 * copyable and downloadable false, and every other field null. Nullable flags and counts such as
 * liked and viewCount can thus tell "absent" apart from false or zero.
 */
@Keep
data class BeanProfileMomentApiItem(
    @SerializedName("momentId")
    val momentId: String = "",
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("coverUrl")
    val coverUrl: String? = null,
    @SerializedName("author")
    val author: BeanProfileMomentAuthorApi? = null,
    @SerializedName("topics")
    val topics: List<BeanProfileMomentTopicApi> = emptyList(),
    @SerializedName("resourceList")
    val resourceList: List<BeanProfileMomentResourceApi> = emptyList(),
    @SerializedName("imageMeta")
    val imageMeta: BeanProfileMomentImageMetaApi? = null,
    @SerializedName("stats")
    val stats: BeanProfileMomentStatsApi? = null,
    @SerializedName("viewerState")
    val viewerState: BeanProfileMomentViewerStateApi? = null,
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
    @SerializedName("businessType")
    val businessType: String? = null,
    @SerializedName("copyable")
    val copyable: Boolean = false,
    @SerializedName("downloadable")
    val downloadable: Boolean = false,
    @SerializedName("requestCopied")
    val requestCopied: Boolean? = null
)
