/*
 * User fields returned in a basic profile update response, nested as the user field of
 * BeanProfileBasicUpdateApiRecords.
 */
package com.obtetro.velravia.marker.android.bean.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanProfileBasicUpdateUserApi(
    @SerializedName("userId")
    val userId: String = "",
    @SerializedName("nickname")
    val nickname: String? = null,
    @SerializedName("avatarUrl")
    val avatarUrl: String? = null,
    @SerializedName("introduction")
    val introduction: String? = null
)
