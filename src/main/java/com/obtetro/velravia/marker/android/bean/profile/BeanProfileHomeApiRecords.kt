/*
 * Holds the profile home response as Gson decodes it: the profile owner's and viewer's user ids,
 * nullable nested sections for user, profile, stats, level, viewer relation and tabs, and an
 * isSelf flag.
 */
package com.obtetro.velravia.marker.android.bean.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and keys missing from
 * the JSON keep these defaults.
 */
@Keep
data class BeanProfileHomeApiRecords(
    @SerializedName("profileUserId") val profileUserId: String = "",
    @SerializedName("viewerUserId") val viewerUserId: String = "",
    @SerializedName("user") val user: BeanProfileHomeUserApi? = null,
    @SerializedName("profile") val profile: BeanProfileHomeProfileApi? = null,
    @SerializedName("stats") val stats: BeanProfileHomeStatsApi? = null,
    @SerializedName("level") val level: BeanProfileHomeLevelApi? = null,
    @SerializedName("viewerRelation") val viewerRelation: BeanProfileViewerRelationApi? = null,
    @SerializedName("tabs") val tabs: BeanProfileHomeTabsApi? = null,
    @SerializedName("isSelf") val isSelf: Boolean = false
)
