/*
 * Maps a delete response through Gson into optional product and draft ids and a deleted flag,
 * which stays false when its key is absent.
 */
package com.obtetro.velravia.marker.android.bean.userresource

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanUserResourceDeleteApiRecords(
    @SerializedName("productId")
    val productId: Long? = null,
    @SerializedName("draftId")
    val draftId: Long? = null,
    @SerializedName("deleted")
    val deleted: Boolean = false
)
