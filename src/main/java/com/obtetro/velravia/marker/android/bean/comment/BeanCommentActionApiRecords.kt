/*
 * Reply to a comment action: its target, action, active flag, and optional counts and viewer
 * state.
 */
package com.obtetro.velravia.marker.android.bean.comment

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * All-default parameters give Gson a no-arg constructor, so absent keys keep these defaults.
 */
@Keep
data class BeanCommentActionApiRecords(
    @SerializedName("targetId")
    val targetId: String = "",
    @SerializedName("action")
    val action: String? = null,
    @SerializedName("active")
    val active: Boolean = false,
    @SerializedName("stats")
    val stats: BeanCommentActionStatsApi? = null,
    @SerializedName("viewerState")
    val viewerState: BeanCommentViewerStateApi? = null
)
