/*
 * Reply to a report on a moment, giving the report id, the moment id and a status string.
 */
package com.obtetro.velravia.marker.android.bean.relatedwork

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanRelatedWorkReportApiRecords(
    @SerializedName("reportId")
    val reportId: String = "",

    @SerializedName("momentId")
    val momentId: String = "",

    @SerializedName("status")
    val status: String = ""
)
