package com.obtetro.velravia.marker.android.bean.feedback

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * 反馈历史接口返回项。mediaList is kept as raw JSON because it comes as an array or a single
 * object.
 */
@Keep
data class BeanFeedbackHistoryApiItem(
    @SerializedName("feedbackId")
    val feedbackId: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("mediaList")
    val mediaList: JsonElement? = null,
    @SerializedName("status")
    val status: String = "",
    @SerializedName("replyStatus")
    val replyStatus: String? = null,
    @SerializedName("replyContent")
    val replyContent: String? = null,
    @SerializedName("submitTime")
    val submitTime: String? = null,
    @SerializedName("createTime")
    val createTime: String? = null,
    @SerializedName("lastReplyTime")
    val lastReplyTime: String? = null
)
