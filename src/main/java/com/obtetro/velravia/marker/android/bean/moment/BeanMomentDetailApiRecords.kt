/*
 * Holds one moment's detail as parsed by Gson from an API response, with nested beans for the
 * author, topics, resources, image metadata, stats and viewer state. Many fields list alternate
 * JSON keys, so payloads that spell the same value differently all fill one property; if several
 * of those keys appear in one object, the one Gson reads last wins. Every constructor parameter
 * has a default, so Kotlin emits a no-argument constructor and keys missing from the JSON keep
 * those defaults.
 */
package com.obtetro.velravia.marker.android.bean.moment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keeping the class and its members stops shrinking from renaming the fields Gson fills by
 * reflection. The nullable flags and counts let callers tell a missing value from false or zero.
 * The property wantCopy reads the JSON key requestCopied or wantCopy.
 */
@Keep
data class BeanMomentDetailApiRecords(
    @SerializedName(value = "momentId", alternate = ["id"])
    val momentId: String = "",
    @SerializedName("productId")
    val productId: String? = null,
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName(value = "nickName", alternate = ["nickname", "fullyName"])
    val nickName: String? = null,
    @SerializedName(value = "headImgUrl", alternate = ["avatarUrl", "headImage", "avatar"])
    val headImgUrl: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName(value = "description", alternate = ["content"])
    val description: String? = null,
    @SerializedName(value = "coverUrl", alternate = ["thumbnail", "thumbnailUrl", "cover"])
    val coverUrl: String? = null,
    @SerializedName(value = "author", alternate = ["authorInfo", "userInfo"])
    val author: BeanMomentAuthorApi? = null,
    @SerializedName(value = "topics", alternate = ["topicList"])
    val topics: List<BeanMomentTopicApi> = emptyList(),
    @SerializedName("resourceList")
    val resourceList: List<BeanMomentDetailResourceApi> = emptyList(),
    @SerializedName("imageMeta")
    val imageMeta: BeanMomentImageMetaApi? = null,
    @SerializedName("stats")
    val stats: BeanMomentStatsApi? = null,
    @SerializedName("viewerState")
    val viewerState: BeanMomentViewerStateApi? = null,
    @SerializedName("copyable")
    val copyable: Boolean = false,
    @SerializedName("downloadable")
    val downloadable: Boolean = false,
    @SerializedName("publishTime")
    val publishTime: String? = null,
    @SerializedName(value = "resource", alternate = ["drawingUrl", "drawingResourceUrl", "zipResourceUrl"])
    val resource: String? = null,
    @SerializedName("drawingResourceId")
    val drawingResourceId: String? = null,
    @SerializedName("businessType")
    val businessType: String? = null,
    @SerializedName(value = "texture", alternate = ["playModel", "jimuMode"])
    val texture: String? = null,
    @SerializedName(value = "liked", alternate = ["hasLike"])
    val liked: Boolean? = null,
    @SerializedName(value = "collected", alternate = ["hasCollect"])
    val collected: Boolean? = null,
    @SerializedName(value = "requestCopied", alternate = ["wantCopy"])
    val wantCopy: Boolean? = null,
    @SerializedName("likeCount")
    val likeCount: Int? = null,
    @SerializedName("collectCount")
    val collectCount: Int? = null,
    @SerializedName("commentCount")
    val commentCount: Int? = null,
    @SerializedName("requestCopyCount")
    val requestCopyCount: Int? = null,
)
