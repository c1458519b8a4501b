/*
 * Holds Gson-parsed user resources in three lists of BeanUserResourceApiItem under the template,
 * freeCreator and album keys.
 */
package com.obtetro.velravia.marker.android.bean.userresource

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A missing key leaves its list empty.
 */
@Keep
data class BeanUserResourceListApiRecords(
    @SerializedName("template")
    val template: List<BeanUserResourceApiItem> = emptyList(),
    @SerializedName("freeCreator")
    val freeCreator: List<BeanUserResourceApiItem> = emptyList(),
    @SerializedName("album")
    val album: List<BeanUserResourceApiItem> = emptyList()
)
