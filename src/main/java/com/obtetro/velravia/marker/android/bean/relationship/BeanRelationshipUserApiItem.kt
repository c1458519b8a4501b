/*
 * One user entry in a relationship list response, with profile fields and follow state.
 */
package com.obtetro.velravia.marker.android.bean.relationship

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, including followed, so an absent key stays distinct
 * from false.
 */
@Keep
data class BeanRelationshipUserApiItem(
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("nickname")
    val nickname: String? = null,
    @SerializedName("avatarUrl")
    val avatarUrl: String? = null,
    @SerializedName("introduction")
    val introduction: String? = null,
    @SerializedName("followed")
    val followed: Boolean? = null,
    @SerializedName("followStatus")
    val followStatus: String? = null
)
