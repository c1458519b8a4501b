/*
 * Holds a topic's id and optional name, read by Gson.
 */
package com.obtetro.velravia.marker.android.bean.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * topicName also accepts the JSON key "name"; if both appear, the last one read wins.
 */
@Keep
data class BeanProfileMomentTopicApi(
    @SerializedName("topicId")
    val topicId: String = "",
    @SerializedName(value = "topicName", alternate = ["name"])
    val topicName: String? = null,
)
