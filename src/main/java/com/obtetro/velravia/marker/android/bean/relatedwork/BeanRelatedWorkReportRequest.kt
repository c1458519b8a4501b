/*
 * Request body for filing a report, with an optional type, reason code and free-text reason.
 */
package com.obtetro.velravia.marker.android.bean.relatedwork

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only projectId has a non-null default; every other field stays null when the caller omits it.
 */
@Keep
data class BeanRelatedWorkReportRequest(
    @SerializedName("projectId")
    val projectId: String = "1549315767652646913",

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("reasonCode")
    val reasonCode: String? = null,

    @SerializedName("reasonText")
    val reasonText: String? = null,

    @SerializedName("clientRequestId")
    val clientRequestId: String? = null
)
