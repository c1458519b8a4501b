/*
 * Gson-mapped payload carried by a message action, holding whichever ids, comment text, media,
 * jump settings and target or link fields that action uses. Every string field is nullable and
 * defaults to null, while mediaList defaults to an empty list, so keys missing from the JSON leave
 * these defaults in place.
 */
package com.obtetro.velravia.marker.android.bean.message2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanMessage2ActionPayloadApi(
    @SerializedName("momentId") val momentId: String? = null,
    @SerializedName("commentId") val commentId: String? = null,
    @SerializedName("commentText") val commentText: String? = null,
    @SerializedName("mediaList") val mediaList: List<BeanMessage2MediaApi> = emptyList(),
    @SerializedName("commentLevel") val commentLevel: String? = null,
    @SerializedName("targetUserId") val targetUserId: String? = null,
    @SerializedName("jumpType") val jumpType: String? = null,
    @SerializedName("jumpConfig") val jumpConfig: BeanMessage2JumpConfigApi? = null,
    @SerializedName("targetType") val targetType: String? = null,
    @SerializedName("targetId") val targetId: String? = null,
    @SerializedName("externalUrl") val externalUrl: String? = null,
)
