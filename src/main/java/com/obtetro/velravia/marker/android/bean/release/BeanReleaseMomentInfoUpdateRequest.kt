/*
 * Request body for editing moment details: title, description, topic references and copy/download
 * flags, each nullable, plus a projectId that defaults to a fixed string.
 */
package com.obtetro.velravia.marker.android.bean.release

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanReleaseMomentInfoUpdateRequest(
    @SerializedName("projectId")
    val projectId: String = "1549315767652646913",
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("topics")
    val topics: List<BeanReleaseTopicRefApi>? = null,
    @SerializedName("copyable")
    val copyable: Boolean? = null,
    @SerializedName("downloadable")
    val downloadable: Boolean? = null,
)
