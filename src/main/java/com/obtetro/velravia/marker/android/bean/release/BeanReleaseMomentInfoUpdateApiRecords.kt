package com.obtetro.velravia.marker.android.bean.release

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Moment fields as saved after an edit. Every parameter has a default, so a missing key leaves
 * null (or "" and an empty list).
 */
@Keep
data class BeanReleaseMomentInfoUpdateApiRecords(
    @SerializedName("momentId")
    val momentId: String = "",
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("copyable")
    val copyable: Boolean? = null,
    @SerializedName("downloadable")
    val downloadable: Boolean? = null,
    @SerializedName("topics")
    val topics: List<BeanReleaseMomentTopicUpdateApiItem> = emptyList(),
)
