/*
 * Holds the viewer's flags for one work; missing keys keep their defaults, so only canComment
 * reads true unless the response says otherwise.
 */
package com.obtetro.velravia.marker.android.bean.relatedwork

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanRelatedWorkViewerStateApi(
    @SerializedName("liked")
    val liked: Boolean = false,
    @SerializedName("collected")
    val collected: Boolean = false,
    @SerializedName("requestCopied")
    val requestCopied: Boolean = false,
    @SerializedName("followedAuthor")
    val followedAuthor: Boolean = false,
    @SerializedName("canComment")
    val canComment: Boolean = true,
    @SerializedName("canDelete")
    val canDelete: Boolean = false
)
