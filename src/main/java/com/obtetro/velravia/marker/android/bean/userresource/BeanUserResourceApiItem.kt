package com.obtetro.velravia.marker.android.bean.userresource

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One saved work in the user resource list. Times come as text; every parameter has a default, so
 * an absent key decodes as null (or false and zero).
 */
@Keep
data class BeanUserResourceApiItem(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("productId")
    val productId: String? = null,
    @SerializedName("momentId")
    val momentId: String? = null,
    @SerializedName("createTime")
    val createTime: String? = null,
    @SerializedName("updateTime")
    val updateTime: String? = null,
    @SerializedName("projectId")
    val projectId: String? = null,
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("originalResourceId")
    val originalResourceId: String? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("resource")
    val resource: String? = null,
    @SerializedName("otherResource")
    val otherResource: String? = null,
    @SerializedName("thumbnail")
    val thumbnail: String? = null,
    @SerializedName("playModel")
    val playModel: String? = null,
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("tag")
    val tag: String? = null,
    @SerializedName("height")
    val height: Int? = null,
    @SerializedName("width")
    val width: Int? = null,
    @SerializedName("topic")
    val topic: String? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("resourceType")
    val resourceType: String? = null,
    @SerializedName("businessType")
    val businessType: String? = null,
    @SerializedName("texture")
    val texture: String? = null,
    @SerializedName("hasLike")
    val hasLike: Boolean = false,
    @SerializedName("likeCount")
    val likeCount: Int = 0,
    @SerializedName("nickName")
    val nickName: String? = null,
    @SerializedName("fullyName")
    val fullyName: String? = null,
    @SerializedName("headImgUrl")
    val headImgUrl: String? = null,
    @SerializedName("templateMomentId")
    val templateMomentId: String? = null
)
