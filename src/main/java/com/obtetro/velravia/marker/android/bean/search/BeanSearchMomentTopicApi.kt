/*
 * One topic on a searched moment; topicId stays empty and topicName null when missing.
 */
package com.obtetro.velravia.marker.android.bean.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanSearchMomentTopicApi(
    @SerializedName("topicId")
    val topicId: String = "",
    @SerializedName("topicName")
    val topicName: String? = null,
)
