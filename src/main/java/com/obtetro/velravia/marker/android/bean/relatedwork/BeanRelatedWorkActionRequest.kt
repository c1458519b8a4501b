/*
 * Gson request body for a related-work action.
 */
package com.obtetro.velravia.marker.android.bean.relatedwork

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * projectId falls back to a fixed default unless the caller passes one.
 */
@Keep
data class BeanRelatedWorkActionRequest(
    @SerializedName("projectId")
    val projectId: String = "1549315767652646913",

    @SerializedName("clientRequestId")
    val clientRequestId: String? = null
)
