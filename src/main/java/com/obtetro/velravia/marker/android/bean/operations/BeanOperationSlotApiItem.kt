/*
 * Describes one operation slot decoded by Gson, with its images, time window, sort order and
 * nested jump settings in BeanOperationJumpConfigApi.
 */
package com.obtetro.velravia.marker.android.bean.operations

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The property id is filled from the JSON key "slotId". Every parameter has a default, so Kotlin
 * emits a no-argument constructor; a missing slotId then leaves id empty and a missing sortNo
 * leaves 0. startTime and endTime stay unparsed strings.
 */
@Keep
data class BeanOperationSlotApiItem(
    @SerializedName("slotId")
    val id: String = "",
    @SerializedName("slotType")
    val slotType: String? = null,
    @SerializedName("location")
    val location: String? = null,
    @SerializedName("scene")
    val scene: String? = null,
    @SerializedName("contentType")
    val contentType: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("padPortraitImageUrl")
    val padPortraitImageUrl: String? = null,
    @SerializedName("padLandscapeImageUrl")
    val padLandscapeImageUrl: String? = null,
    @SerializedName("resourceId")
    val resourceId: String? = null,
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
    @SerializedName("trackingKey")
    val trackingKey: String? = null,
)
