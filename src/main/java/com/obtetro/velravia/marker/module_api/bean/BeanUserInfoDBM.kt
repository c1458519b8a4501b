/*
 * Stores one user's profile, linked account ids, activity counters and device data as a Room table
 * row keyed by userId, so each user has at most one stored row. Every field except hasAttention is
 * read-only, so other changes need the data class copy.
 */
package com.obtetro.velravia.marker.module_api.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room names the table after the class because no tableName is given. The defaults let a row be
 * built from partial data: counters and status fall back to 0, sex to -1, and optional strings to
 * null. userId is the primary key and is never null.
 */
@Entity
data class BeanUserInfoDBM constructor(
    val id: String? = null,
    /**
     * 用户的唯一标识id
     */
    @PrimaryKey
    val userId: String = "",
    val superId: String? = null,
    val unionId: String? = null,
    val nickName: String? = null,
    val fullyName: String? = null,
    val sex: Int = -1,
    val headImgUrl: String? = null,
    val country: String? = null,
    val province: String? = null,
    val city: String? = null,
    val projectId: String? = null,
    val loginType: String? = null,
    val platform: String? = null,
    val lastPlatform: String? = null,
    val etag: String? = null,
    val nameUpdateTime: Long = 0L,
    val userProfile: String? = null,
    val preferenceCategoryIds: String? = null,
    val mobile: String? = null,
    val douyinId: String? = null,
    val wechatId: String? = null,
    val appleId: String? = null,
    val qqId: String? = null,
    val facebookId: String? = null,
    val googleId: String? = null,
    val status: Int = 0,
    val brockEndTime: String? = null,
    val brockReason: String? = null,
    val momentsCount: Int = 0,
    val likesCount: Int = 0,
    val likeMomentCount: Int = 0,
    val fansCount: Int = 0,
    val attentionCount: Int = 0,
    val albumCount: Int = 0,
    var hasAttention: Boolean = false,
    val collectCount: Int = 0,
    val collectsCount: Int = 0,
    val deviceId: String? = null,
    val deviceToken: String? = null,
    val bundleid: String? = null,
    val manufacturer: String? = null,
    val creator: String? = null,
    val createTime: String? = null,
    val updater: String? = null,
    val updateTime: String? = null,
    val deleted: Int = 0,
)
