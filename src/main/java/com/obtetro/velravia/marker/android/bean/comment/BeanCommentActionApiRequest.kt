/*
 * Request body for a comment action, naming a project, a comment level and a client request id.
 */
package com.obtetro.velravia.marker.android.bean.comment

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BeanCommentActionApiRequest(
    @SerializedName("projectId")
    val projectId: String = "1549315767652646913",
    @SerializedName("commentLevel")
    val commentLevel: String? = null,
    @SerializedName("clientRequestId")
    val clientRequestId: String? = null
)
