/*
 * Carries a Gson-parsed save response: nullable ids for the record, draft and product, resource
 * and thumbnail strings, and an integer status.
 */
package com.obtetro.velravia.marker.android.bean.userresource

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Defaults on every parameter give Gson a no-arg constructor, so a missing status stays 0.
 */
@Keep
data class BeanUserResourceSaveApiRecords(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("draftId")
    val draftId: Long? = null,
    @SerializedName("productId")
    val productId: Long? = null,
    @SerializedName("resourceId")
    val resourceId: String? = null,
    @SerializedName("thumbnailResourceId")
    val thumbnailResourceId: String? = null,
    @SerializedName("resource")
    val resource: String? = null,
    @SerializedName("thumbnail")
    val thumbnail: String? = null,
    @SerializedName("status")
    val status: Int = 0
)
