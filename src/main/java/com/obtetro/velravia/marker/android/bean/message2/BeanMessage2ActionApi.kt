/*
 * Gson-mapped message action: a type string and an optional payload, each null when its JSON key
 * is absent.
 */
package com.obtetro.velravia.marker.android.bean.message2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanMessage2ActionApi(
    @SerializedName("actionType") val actionType: String? = null,
    @SerializedName("actionPayload") val actionPayload: BeanMessage2ActionPayloadApi? = null,
)
