/*
 * Gson-mapped summary of one channel: the name defaults to empty, the unread count to zero, and
 * the latest message may be null.
 */
package com.obtetro.velravia.marker.android.bean.message2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanMessage2ChannelSummaryApiItem(
    @SerializedName("channel") val channel: String = "",
    @SerializedName("unreadCount") val unreadCount: Long = 0,
    @SerializedName("latestMessage") val latestMessage: BeanMessage2ApiItem? = null,
)
