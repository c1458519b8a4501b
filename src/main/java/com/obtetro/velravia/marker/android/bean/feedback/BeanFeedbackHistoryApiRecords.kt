package com.obtetro.velravia.marker.android.bean.feedback

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 反馈历史分页记录。A missing list key decodes as an empty list.
 */
@Keep
data class BeanFeedbackHistoryApiRecords(
    @SerializedName("list")
    val list: List<BeanFeedbackHistoryApiItem> = emptyList()
)
