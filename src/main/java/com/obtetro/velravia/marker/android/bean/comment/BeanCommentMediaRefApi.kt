/*
 * Gson-mapped reference to an uploaded resource and its sort position within a published comment's
 * media list.
 */
package com.obtetro.velravia.marker.android.bean.comment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanCommentMediaRefApi(
    @SerializedName("resourceId")
    val resourceId: String,

    @SerializedName("sortNo")
    val sortNo: Int
)
