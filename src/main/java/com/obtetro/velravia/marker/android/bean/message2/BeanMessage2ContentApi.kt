/*
 * Gson-mapped message content: optional text plus a media list that defaults to empty when the
 * JSON omits it.
 */
package com.obtetro.velravia.marker.android.bean.message2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanMessage2ContentApi(
    @SerializedName("text") val text: String? = null,
    @SerializedName("mediaList") val mediaList: List<BeanMessage2MediaApi> = emptyList(),
)
