/*
 * Publish result holding a momentId, an optional auditStatus and topic summaries; every parameter
 * has a default, so keys missing from the JSON keep their empty defaults.
 */
package com.obtetro.velravia.marker.android.bean.release

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanReleasePublishApiRecords(
    @SerializedName("momentId")
    val momentId: String = "",
    @SerializedName("auditStatus")
    val auditStatus: String? = null,
    @SerializedName("topics")
    val topics: List<BeanReleaseTopicSummaryApi> = emptyList(),
)
