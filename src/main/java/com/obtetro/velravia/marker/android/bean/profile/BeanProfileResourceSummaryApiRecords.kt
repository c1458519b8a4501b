/*
 * Carries a profile's resource summary as Gson reads it. It has strings that identify the profile,
 * scene and scope, an isSelf flag, and one BeanProfileSummaryCounterApi per resource kind.
 */
package com.obtetro.velravia.marker.android.bean.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Strings default to empty, but each counter defaults to null. A missing counter key gives null,
 * not a zero counter, so callers must null-check before reading totals.
 */
@Keep
data class BeanProfileResourceSummaryApiRecords(
    @SerializedName("profileUserId")
    val profileUserId: String = "",

    @SerializedName("scene")
    val scene: String = "",

    @SerializedName("scope")
    val scope: String = "",

    @SerializedName("isSelf")
    val isSelf: Boolean = false,

    @SerializedName("template")
    val template: BeanProfileSummaryCounterApi? = null,

    @SerializedName("freeCreator")
    val freeCreator: BeanProfileSummaryCounterApi? = null,

    @SerializedName("album")
    val album: BeanProfileSummaryCounterApi? = null,

    @SerializedName("like")
    val like: BeanProfileSummaryCounterApi? = null,

    @SerializedName("collect")
    val collect: BeanProfileSummaryCounterApi? = null
)
