/*
 * Carries the viewer's liked and unliked flags for a comment, both false by default.
 */
package com.obtetro.velravia.marker.android.bean.comment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanCommentViewerStateApi(
    @SerializedName("liked") val liked: Boolean = false,
    @SerializedName("unliked") val unliked: Boolean = false
)
