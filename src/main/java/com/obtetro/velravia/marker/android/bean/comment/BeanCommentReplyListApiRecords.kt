/*
 * Holds one page of reply items together with total, pageNo and pageSize; the defaults describe an
 * empty first page of twenty.
 */
package com.obtetro.velravia.marker.android.bean.comment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanCommentReplyListApiRecords(
    @SerializedName("list") val list: List<BeanCommentReplyApiItem> = emptyList(),
    @SerializedName("total") val total: Int = 0,
    @SerializedName("pageNo") val pageNo: Int = 1,
    @SerializedName("pageSize") val pageSize: Int = 20
)
