/*
 * Holds a follow-action response parsed by Gson: the target user id, the resulting followed flag
 * and status text, and an optional nested stats block.
 */
package com.obtetro.velravia.marker.android.bean.relationship

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeanRelationshipFollowActionApiRecords(
    @SerializedName("targetUserId")
    val targetUserId: String? = null,
    @SerializedName("followed")
    val followed: Boolean = false,
    @SerializedName("followStatus")
    val followStatus: String? = null,
    @SerializedName("stats")
    val stats: BeanRelationshipFollowActionApiStats? = null
)
