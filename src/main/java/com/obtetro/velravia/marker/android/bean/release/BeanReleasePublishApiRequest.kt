/*
 * Request body for publishing content: businessType, resourceUrl and coverUrl must be supplied,
 * while the resource and cover ids, image metadata, topic references, copy/download flags and
 * clientRequestId are optional.
 */
package com.obtetro.velravia.marker.android.bean.release

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * projectId defaults to the same fixed string as the moment info update request, so both send the
 * same value unless a caller overrides it.
 */
@Keep
data class BeanReleasePublishApiRequest(
    @SerializedName("projectId")
    val projectId: String = "1549315767652646913",
    @SerializedName("businessType")
    val businessType: String,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("resourceId")
    val resourceId: String? = null,
    @SerializedName("resourceUrl")
    val resourceUrl: String,
    @SerializedName("coverResourceId")
    val coverResourceId: String? = null,
    @SerializedName("coverUrl")
    val coverUrl: String,
    @SerializedName("imageMeta")
    val imageMeta: BeanReleaseImageMetaApi? = null,
    @SerializedName("topics")
    val topics: List<BeanReleaseTopicRefApi>? = null,
    @SerializedName("copyable")
    val copyable: Boolean? = null,
    @SerializedName("downloadable")
    val downloadable: Boolean? = null,
    @SerializedName("clientRequestId")
    val clientRequestId: String? = null,
)
