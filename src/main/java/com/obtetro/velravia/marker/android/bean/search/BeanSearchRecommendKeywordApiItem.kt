/*
 * Gson model of one recommended search keyword, carrying an optional jump config, a start and end
 * time kept as strings, and a sort number.
 */
package com.obtetro.velravia.marker.android.bean.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.obtetro.velravia.marker.android.bean.operations.BeanOperationJumpConfigApi

/**
 * Because every parameter has a default, Kotlin emits a no-arg constructor, so Gson leaves
 * keywordId empty and sortNo at 0 when those keys are missing.
 */
@Keep
data class BeanSearchRecommendKeywordApiItem(
    @SerializedName("keywordId")
    val keywordId: String = "",
    @SerializedName("keyword")
    val keyword: String? = null,
    @SerializedName("keywordType")
    val keywordType: String? = null,
    @SerializedName("scene")
    val scene: String? = null,
    @SerializedName("jumpConfig")
    val jumpConfig: BeanOperationJumpConfigApi? = null,
    @SerializedName("startTime")
    val startTime: String? = null,
    @SerializedName("endTime")
    val endTime: String? = null,
    @SerializedName("sortNo")
    val sortNo: Int = 0,
    @SerializedName("onlineStatus")
    val onlineStatus: String? = null,
)
