/*
 * Describes one Room table row linking a user, package and resource to a piece of artwork, holding
 * its status, size, resource data and social details. The status field takes the constant codes
 * declared in the companion object, and colorsCount is kept only in memory, never stored.
 */
package com.obtetro.velravia.marker.module_api.bean

import androidx.room.Entity
import androidx.room.Ignore

/**
 * The four-column composite key lets the same id appear under different user, package or resource
 * combinations; only rows matching on all four collide.
 */
@Entity(
    tableName = "BeanPixelRelationDBM",
    primaryKeys = ["userId", "packageId", "resourceId", "id"]
)
/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Room can use.
 */
data class BeanPixelRelationDBM (

    var userId: String = "",
    var resourceId: String = "",
    var packageId: String = "",
    var uuid: String = "",  // 瞬时ID
    var type: String? = null, // 是否是20/30分类
    var id: String = "",            // 数据ID
    var businessType: String = "velravia", // 业务类型
    var thumbnail: String? = null,    //缩略图
    var zipResource: String? = null,   //资源
    var jimuMode: String? = null,     // 小程序的状态

    var imageWidth: Int = 0,
    var imageHeight: Int = 0,
    var status: Int = STATUS_UNKNOWN,

    var lastUpdateTime: Long = 0,           //最后更新时间
    var resource: String? = null,              // 服务器返回的数据描述

    var updateResource: Int = 1,                                   // 是否需要更新资源队列，只是拉取新资源的时候需要，默认值为1，更新过后需要， 设置为0

    var title: String? = null,
    var content: String? = null,
    var hallProductId: String? = null,
    var hasLike: Boolean = false,
    var likeCount: Int = 0,
    var tabSelect: Int = 0,

    var templateMomentId: String? = null,
    var nickName: String? = null,
    var headImgUrl: String? = null,
    var userProfile: String? = null,

    var copyable: Boolean? = null,
    var downloadable: Boolean? = null,
    var wantCopy: Boolean? = null,
    var requestCopyCount: Int = 0,

    var paintWidth: Int = 0,
    var paintHeight: Int = 0,       // 乐高的image元信息
    @Ignore
    var colorsCount: String? = null // 装配页使用


) {
    // Values for the status column; new rows start at STATUS_UNKNOWN (0).
    companion object {
        // 0：未知
        const val STATUS_UNKNOWN = 0

        // 1：未完成， 圈地学习中，需要画笔资源
        const val STATUS_UN_FINISHED = 1

        // 2：已完成数据不删除， 用户点击完成， 保留数据，用于完成记录
        const val STATUS_FINISHED = 2

        // 3：已投稿, 点击发布过后，设置为已投稿
        const val STATUS_RELEASED = 3
    }
}
