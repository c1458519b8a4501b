package com.obtetro.velravia.marker.android.bean.feedback

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 对应请求中的 clientInfo：提交反馈时的账号与设备环境
 */
@Keep
data class BeanFeedbackClientInfo(
    @SerializedName("accountId")
    val accountId: String? = null,
    @SerializedName("osType")
    val osType: String? = null,
    @SerializedName("appVersion")
    val appVersion: String? = null,
    @SerializedName("osVersion")
    val osVersion: String? = null,
    @SerializedName("deviceModel")
    val deviceModel: String? = null,
    @SerializedName("networkType")
    val networkType: String? = null,
    @SerializedName("language")
    val language: String? = null,
    @SerializedName("timezone")
    val timezone: String? = null
)
