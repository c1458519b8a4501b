/*
 * Carries the profile owner's id, nickname, avatar URL and introduction as read from JSON.
 */
package com.obtetro.velravia.marker.android.bean.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only userId is non-null, and the other fields stay null when their keys are absent.
 */
@Keep
data class BeanProfileHomeUserApi(
    @SerializedName("userId")
    val userId: String = "",
    @SerializedName("nickname")
    val nickname: String? = null,
    @SerializedName("avatarUrl")
    val avatarUrl: String? = null,
    @SerializedName("introduction")
    val introduction: String? = null,
)
