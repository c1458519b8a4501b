package com.obtetro.velravia.marker.android.bean.feedback

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 反馈提交记录
 */
@Keep
data class BeanFeedbackSubmitApiRecords(
    @SerializedName("feedbackId")
    val feedbackId: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("submitTime")
    val submitTime: String? = null,
    @SerializedName("receiptToken")
    val receiptToken: String? = null
)
