/*
 * Reply to an action on a moment: action name, active flag, and optional stats and viewer state.
 */
package com.obtetro.velravia.marker.android.bean.relatedwork

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Any field missing from the reply falls back to an empty string, false or null.
 */
@Keep
data class BeanRelatedWorkActionApiRecords(
    @SerializedName("momentId")
    val momentId: String = "",

    @SerializedName("action")
    val action: String = "",

    @SerializedName("active")
    val active: Boolean = false,

    @SerializedName("stats")
    val stats: BeanRelatedWorkStatsApi? = null,

    @SerializedName("viewerState")
    val viewerState: BeanRelatedWorkViewerStateApi? = null
)
