/*
 * One page of main comment items with the overall total; absent keys fall back to an empty list,
 * page 1 and 20 per page.
 */
package com.obtetro.velravia.marker.android.bean.comment

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BeanCommentListApiRecords(
    @SerializedName("list")
    val list: List<BeanCommentMainApiItem> = emptyList(),
    @SerializedName("total")
    val total: Int = 0,
    @SerializedName("pageNo")
    val pageNo: Int = 1,
    @SerializedName("pageSize")
    val pageSize: Int = 20
)
