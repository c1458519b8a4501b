package com.obtetro.velravia.marker.android.bean.feedback

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 对应请求中的 mediaList 元素
 * - resourceId: 资源ID
 * - sortNo: 排序值
 */
@Keep
data class BeanFeedbackMediaRef(
    @SerializedName("resourceId")
    val resourceId: String,
    @SerializedName("sortNo")
    val sortNo: Int
)
