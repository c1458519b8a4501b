package com.obtetro.velravia.marker.android.bean.moment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 帖子作者信息
 */
@Keep
data class BeanMomentAuthorApi(
    @SerializedName("userId")
    val userId: String = "",
    @SerializedName(value = "nickName", alternate = ["nickname", "fullyName"])
    val nickName: String? = null,
    @SerializedName(value = "avatarUrl", alternate = ["headImgUrl", "headImage", "avatar"])
    val avatarUrl: String? = null,
    @SerializedName("level")
    val level: Int = 0,
    @SerializedName("levelName")
    val levelName: String? = null,
)
