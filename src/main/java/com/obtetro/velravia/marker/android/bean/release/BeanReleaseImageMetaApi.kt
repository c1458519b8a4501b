package com.obtetro.velravia.marker.android.bean.release

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 发布请求中的 imageMeta。Gson leaves null fields out, so only the fields a caller sets are sent.
 */
@Keep
data class BeanReleaseImageMetaApi(
    @SerializedName("imageWidth")
    val imageWidth: Int? = null,
    @SerializedName("imageHeight")
    val imageHeight: Int? = null,
    @SerializedName("imageSize")
    val imageSize: String? = null,
    @SerializedName("splitCellWidth")
    val splitCellWidth: Int? = null,
    @SerializedName("splitCellHeight")
    val splitCellHeight: Int? = null,
    @SerializedName("colorCardId")
    val colorCardId: String? = null,
    @SerializedName("colorCard")
    val colorCard: String? = null,
    @SerializedName("specText")
    val specText: String? = null,
)
