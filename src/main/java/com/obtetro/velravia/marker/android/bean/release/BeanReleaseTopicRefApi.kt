package com.obtetro.velravia.marker.android.bean.release

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 描述：话题发布页选择数据
 */
@Keep
data class BeanReleaseTopicRefApi(
    @SerializedName("topicId") val topicId: String? = null,
    @SerializedName("topicName") val topicName: String,
    @SerializedName("sortNo") val sortNo: Int
)
