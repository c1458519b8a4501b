/*
 * Holds one page of message items plus the cursor for fetching the next page.
 */
package com.obtetro.velravia.marker.android.bean.message2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The cursor is read from either "nextCursor" or "nextPageToken".
 */
@Keep
data class BeanMessage2ListApiRecords(
    @SerializedName("items") val items: List<BeanMessage2ApiItem> = emptyList(),
    @SerializedName(value = "nextCursor", alternate = ["nextPageToken"]) val nextCursor: String? = null
)
