/*
 * Response of a basic profile update, read by Gson.
 */
package com.obtetro.velravia.marker.android.bean.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Missing keys leave user null and profileUpdated false through the defaults.
 */
@Keep
data class BeanProfileBasicUpdateApiRecords(
    @SerializedName("user")
    val user: BeanProfileBasicUpdateUserApi? = null,
    @SerializedName("profileUpdated")
    val profileUpdated: Boolean = false
)
