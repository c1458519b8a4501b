/*
 * Reply carrying a moment's copy and download permissions, with an optional update timestamp.
 */
package com.obtetro.velravia.marker.android.bean.relatedwork

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Absent permission flags fall back to false.
 */
@Keep
data class BeanRelatedWorkPermissionApiRecords(
    @SerializedName("momentId")
    val momentId: String = "",

    @SerializedName("copyable")
    val copyable: Boolean = false,

    @SerializedName("downloadable")
    val downloadable: Boolean = false,

    @SerializedName("updatedAt")
    val updatedAt: String? = null
)
