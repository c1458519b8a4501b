/*
 * Gson-mapped wrapper holding the list of channel summaries, which is empty when the channels key
 * is absent.
 */
package com.obtetro.velravia.marker.android.bean.message2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanMessage2ChannelSummaryApiRecords(
    @SerializedName("channels") val channels: List<BeanMessage2ChannelSummaryApiItem> = emptyList(),
)
