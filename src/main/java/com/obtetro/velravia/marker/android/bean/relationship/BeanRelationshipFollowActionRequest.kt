/*
 * Request body for a follow action; projectId has a fixed default and clientRequestId may stay
 * null.
 */
package com.obtetro.velravia.marker.android.bean.relationship

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanRelationshipFollowActionRequest(
    @SerializedName("projectId")
    val projectId: String = "1549315767652646913",
    @SerializedName("clientRequestId")
    val clientRequestId: String? = null
)
