/*
 * Request body for saving a draw task; @SerializedName pins the JSON keys, and projectId falls
 * back to a fixed value when not passed.
 */
package com.obtetro.velravia.marker.android.bean.relatedwork

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanRelatedWorkSaveDrawTaskRequest(
    @SerializedName("projectId")
    val projectId: String = "1549315767652646913",
    @SerializedName("clientRequestId")
    val clientRequestId: String? = null,
    @SerializedName("momentId")
    val momentId: String? = null
)
