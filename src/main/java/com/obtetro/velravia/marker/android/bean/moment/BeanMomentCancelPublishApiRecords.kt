/*
 * Holds the result of cancelling a moment's publication, as parsed by Gson.
 */
package com.obtetro.velravia.marker.android.bean.moment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Absent fields leave success false, momentId empty and both statuses null.
 */
@Keep
data class BeanMomentCancelPublishApiRecords(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("momentId")
    val momentId: String = "",
    @SerializedName("visibleStatus")
    val visibleStatus: String? = null,
    @SerializedName("resourceStatus")
    val resourceStatus: String? = null,
)
