/*
 * Holds the viewer's flags for one moment, filled by Gson; absent keys leave a flag false.
 */
package com.obtetro.velravia.marker.android.bean.moment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * liked, collected and requestCopied also accept hasLike, hasCollect and wantCopy as keys.
 */
@Keep
data class BeanMomentViewerStateApi(
    @SerializedName(value = "liked", alternate = ["hasLike"])
    val liked: Boolean = false,
    @SerializedName(value = "collected", alternate = ["hasCollect"])
    val collected: Boolean = false,
    @SerializedName(value = "requestCopied", alternate = ["wantCopy"])
    val requestCopied: Boolean = false,
    @SerializedName("followedAuthor")
    val followedAuthor: Boolean = false,
    @SerializedName("canComment")
    val canComment: Boolean = false,
    @SerializedName("canDelete")
    val canDelete: Boolean = false
)
