/*
 * Holds the author of a profile moment as Gson decodes it from JSON.
 */
package com.obtetro.velravia.marker.android.bean.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * nickName is filled from either the nickName or the nickname key, and missing keys leave userId
 * empty and level zero.
 */
@Keep
data class BeanProfileMomentAuthorApi(
    @SerializedName("userId")
    val userId: String = "",
    @SerializedName(value = "nickName", alternate = ["nickname"])
    val nickName: String? = null,
    @SerializedName("avatarUrl")
    val avatarUrl: String? = null,
    @SerializedName("level")
    val level: Int = 0,
    @SerializedName("levelName")
    val levelName: String? = null
)
