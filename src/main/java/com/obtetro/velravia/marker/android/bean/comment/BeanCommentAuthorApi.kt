/*
 * Describes a comment's author for Gson: user id, nickname, avatar URL, and level with its name,
 * every field nullable with null defaults.
 */
package com.obtetro.velravia.marker.android.bean.comment

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BeanCommentAuthorApi(
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("nickName")
    val nickName: String? = null,
    @SerializedName("avatarUrl")
    val avatarUrl: String? = null,
    @SerializedName("level")
    val level: Int? = null,
    @SerializedName("levelName")
    val levelName: String? = null
)
