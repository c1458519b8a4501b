/*
 * Topic entry with a topicId, a name and an optional status; the name is written as "name" but
 * read from either "name" or "topicName".
 */
package com.obtetro.velravia.marker.android.bean.release

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanReleaseMomentTopicUpdateApiItem(
    @SerializedName("topicId")
    val topicId: String = "",
    @SerializedName(value = "name", alternate = ["topicName"])
    val name: String = "",
    @SerializedName("status")
    val status: String? = null,
)
