/*
 * Wraps the profile section's optional background url, which stays null when the JSON omits it.
 */
package com.obtetro.velravia.marker.android.bean.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanProfileHomeProfileApi(
    @SerializedName("backgroundUrl") val backgroundUrl: String? = null
)
