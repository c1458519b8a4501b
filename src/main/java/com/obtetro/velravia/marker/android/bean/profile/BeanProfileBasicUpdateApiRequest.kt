/*
 * Gson-serialized request body for a basic profile update.
 */
package com.obtetro.velravia.marker.android.bean.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanProfileBasicUpdateApiRequest(
    @SerializedName("projectId")
    val projectId: String,
    @SerializedName("nickname")
    val nickname: String? = null,
    @SerializedName("avatarResourceId")
    val avatarResourceId: String? = null,
    @SerializedName("introduction")
    val introduction: String? = null,
    @SerializedName("gender")
    val gender: String? = null,
    @SerializedName("birthday")
    val birthday: String? = null,
    @SerializedName("location")
    val location: String? = null,
    @SerializedName("clientRequestId")
    val clientRequestId: String? = null
)
