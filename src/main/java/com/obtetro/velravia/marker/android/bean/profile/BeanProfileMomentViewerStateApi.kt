/*
 * Holds the viewer's per-moment flags as Gson reads them, with each JSON key named by
 * @SerializedName and @Keep guarding the class from shrinking.
 */
package com.obtetro.velravia.marker.android.bean.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists and a missing key stays
 * false.
 */
@Keep
data class BeanProfileMomentViewerStateApi(
    @SerializedName("liked")
    val liked: Boolean = false,
    @SerializedName("collected")
    val collected: Boolean = false,
    @SerializedName("requestCopied")
    val requestCopied: Boolean = false,
    @SerializedName("followedAuthor")
    val followedAuthor: Boolean = false,
    @SerializedName("canComment")
    val canComment: Boolean = false,
    @SerializedName("canDelete")
    val canDelete: Boolean = false
)
