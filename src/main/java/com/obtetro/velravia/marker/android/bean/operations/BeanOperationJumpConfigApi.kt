/*
 * Holds one slot's jump settings as Gson reads them from JSON; every field defaults to null, so
 * keys missing from the response stay null.
 */
package com.obtetro.velravia.marker.android.bean.operations

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * targetParams keeps each value as a raw JsonElement, so nested objects, arrays or numbers arrive
 * unparsed.
 */
@Keep
data class BeanOperationJumpConfigApi(
    @SerializedName("jumpType")
    val jumpType: String? = null,
    @SerializedName("targetUrl")
    val targetUrl: String? = null,
    @SerializedName("targetType")
    val targetType: String? = null,
    @SerializedName("targetId")
    val targetId: String? = null,
    @SerializedName("targetParams")
    val targetParams: Map<String, JsonElement>? = null,
    @SerializedName("externalUrl")
    val externalUrl: String? = null,
    @SerializedName("fallbackType")
    val fallbackType: String? = null,
    @SerializedName("minClientVersion")
    val minClientVersion: String? = null,
)
