/*
 * Request body for marking all messages of one channel as read.
 */
package com.obtetro.velravia.marker.android.bean.message2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * channel has no default and must be passed; projectId has one.
 */
@Keep
data class BeanMessage2ReadAllRequest(
    @SerializedName("projectId") val projectId: String = "YOUR_PROJECT_ID",
    @SerializedName("channel") val channel: String
)
