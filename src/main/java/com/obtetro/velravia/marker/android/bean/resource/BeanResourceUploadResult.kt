package com.obtetro.velravia.marker.android.bean.resource

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 资源上传结果。Callers fall back from thumbnailUrl to url to previewUrl to resourceId.
 */
@Keep
data class BeanResourceUploadResult(
    @SerializedName("resourceId")
    val resourceId: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("previewUrl")
    val previewUrl: String? = null,
    @SerializedName("thumbnailUrl")
    val thumbnailUrl: String? = null
)
