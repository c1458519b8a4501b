/*
 * Request body that sets a moment's copyable and downloadable flags within a project.
 */
package com.obtetro.velravia.marker.android.bean.relatedwork

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Both flags have no defaults, so each caller must state them explicitly.
 */
@Keep
data class BeanRelatedWorkPermissionUpdateRequest(
    @SerializedName("projectId")
    val projectId: String = "1549315767652646913",

    @SerializedName("copyable")
    val copyable: Boolean,

    @SerializedName("downloadable")
    val downloadable: Boolean,

    @SerializedName("clientRequestId")
    val clientRequestId: String? = null
)
