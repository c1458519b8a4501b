/*
 * Holds the author of a searched moment; a missing userId stays empty, while nickName and
 * avatarUrl stay null.
 */
package com.obtetro.velravia.marker.android.bean.search

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanSearchMomentAuthorApi(
    @SerializedName("userId")
    val userId: String = "",
    @SerializedName("nickName")
    val nickName: String? = null,
    @SerializedName("avatarUrl")
    val avatarUrl: String? = null,
)
