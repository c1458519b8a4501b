/*
 * Wraps a response's slots; a missing "slots" key leaves an empty list, not null.
 */
package com.obtetro.velravia.marker.android.bean.operations

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanOperationSlotsApiRecords(
    @SerializedName("slots")
    val slots: List<BeanOperationSlotApiItem> = emptyList(),
)
