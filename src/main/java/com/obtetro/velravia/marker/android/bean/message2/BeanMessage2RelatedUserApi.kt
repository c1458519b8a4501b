/*
 * Holds a related user's id, nickname, avatar and follow state as read from JSON by Gson; every
 * field may be null when the JSON lacks it.
 */
package com.obtetro.velravia.marker.android.bean.message2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing this class, which Gson builds by reflection.
 */
@Keep
data class BeanMessage2RelatedUserApi(
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("nickname")
    val nickname: String? = null,
    @SerializedName("avatarUrl")
    val avatarUrl: String? = null,
    @SerializedName("followed")
    val followed: Boolean? = null,
    @SerializedName("followStatus")
    val followStatus: String? = null
)
