/*
 * Describes how the viewer relates to a profile, as Gson reads it, through self, follow and
 * permission flags.
 */
package com.obtetro.velravia.marker.android.bean.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * followStatus is the only nullable field and stays null when absent, while the booleans fall back
 * to false.
 */
@Keep
data class BeanProfileViewerRelationApi(
    @SerializedName("isSelf")
    val isSelf: Boolean = false,

    @SerializedName("followed")
    val followed: Boolean = false,

    @SerializedName("followStatus")
    val followStatus: String? = null,

    @SerializedName("canFollow")
    val canFollow: Boolean = false,

    @SerializedName("canEditProfile")
    val canEditProfile: Boolean = false
)
