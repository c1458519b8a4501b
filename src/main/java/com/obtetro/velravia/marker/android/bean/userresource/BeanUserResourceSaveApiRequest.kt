package com.obtetro.velravia.marker.android.bean.userresource

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 保存用户资源请求体
 *
 * @param projectId 项目id
 * @param resourceId 资源id
 * @param resourceUrl 资源链接
 * @param thumbnailResourceId 缩略图资源id
 * @param thumbnailUrl 缩略图链接
 * @param topic 话题
 * @param title 标题
 * @param width 宽
 * @param height 高
 * @param resourceType 资源类型
 * @param businessType 业务类型
 * @param content 内容
 * @param originalResourceId 原图资源id
 * @param originalPackageId 原包id
 * @param playModel 媒体类型
 * @param status 状态
 * @param texture 贴图
 * @param progress 进度
 * @param clientRequestId 客户端请求id
 * @param draftId 草稿id
 * @param templateMomentId 模板moment id
 * @param tag 标签
 *
 */
@Keep
data class BeanUserResourceSaveApiRequest(
    @SerializedName("projectId")
    val projectId: String = "1549315767652646913", // 默认工程id
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("draftId")
    val draftId: Long? = null, // 草稿id
    @SerializedName("resourceId")
    val resourceId: String, // 资源id
    @SerializedName("resourceUrl")
    val resourceUrl: String, // 资源链接
    @SerializedName("thumbnailResourceId")
    val thumbnailResourceId: String? = null, // 缩略图资源id
    @SerializedName("thumbnailUrl")
    val thumbnailUrl: String, // 缩略图链接
    @SerializedName("originalResourceId")
    val originalResourceId: Long? = null, // 原图资源id
    @SerializedName("playModel")
    val playModel: String, // 媒体类型
    @SerializedName("status")
    val status: Int, // 状态
    @SerializedName("height")
    val height: Int? = null, // 高
    @SerializedName("width")
    val width: Int? = null, // 宽
    @SerializedName("topic")
    val topic: String? = null, // 话题
    @SerializedName("content")
    val content: String? = null, // 内容
    @SerializedName("title")
    val title: String? = null, // 标题
    @SerializedName("resourceType")
    val resourceType: String? = null, // 资源类型
    @SerializedName("businessType")
    val businessType: String? = null, // 业务类型
    @SerializedName("texture")
    val texture: String? = null, // 贴图
    @SerializedName("progress")
    val progress: Double? = null, // 进度
    @SerializedName("originalPackageId")
    val originalPackageId: Long? = null, // 原包id
    @SerializedName("templateMomentId")
    val templateMomentId: String? = null, // 模板moment id
    @SerializedName("tag")
    val tag: String? = null, // 标签
    @SerializedName("clientRequestId")
    val clientRequestId: String? = null, // 客户端请求id
)
