/*
 * Holds a moment's resource and its cover, each given by id and by URL, as read by Gson; all four
 * are nullable.
 */
package com.obtetro.velravia.marker.android.bean.profile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanProfileMomentResourceApi(
    @SerializedName("resourceId")
    val resourceId: String? = null,
    @SerializedName("coverResourceId")
    val coverResourceId: String? = null,
    @SerializedName("resourceUrl")
    val resourceUrl: String? = null,
    @SerializedName("coverUrl")
    val coverUrl: String? = null,
)
