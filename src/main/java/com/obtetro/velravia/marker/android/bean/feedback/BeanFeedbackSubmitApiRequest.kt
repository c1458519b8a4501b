/*
 * Holds the body of a feedback submission request, which Gson serializes under the names given in
 * each SerializedName; callers must supply type and content, projectId has a fixed default, and
 * every other field defaults to null.
 */
package com.obtetro.velravia.marker.android.bean.feedback

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing this class and its members, so Gson can still find them
 * by reflection.
 */
@Keep
data class BeanFeedbackSubmitApiRequest(
    @SerializedName("projectId")
    val projectId: String = "PROJECT_ID_PLACEHOLDER",
    @SerializedName("type")
    val type: String,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("content")
    val content: String,
    @SerializedName("contact")
    val contact: String? = null,
    @SerializedName("deviceId")
    val deviceId: String? = null,
    @SerializedName("mediaList")
    val mediaList: List<BeanFeedbackMediaRef>? = null,
    @SerializedName("clientInfo")
    val clientInfo: BeanFeedbackClientInfo? = null,
    @SerializedName("clientRequestId")
    val clientRequestId: String? = null
)
