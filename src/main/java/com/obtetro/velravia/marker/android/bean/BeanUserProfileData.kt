/*
 * Holds one user's profile as a flat record: nullable strings for identifiers, names, location,
 * linked account ids, device details and audit fields, plus integer counters and two boolean
 * flags. Every property has a default, so an instance can be built with no arguments and filled in
 * later through its mutable vars.
 */
package com.obtetro.velravia.marker.android.bean

/**
 * As a data class, its equals, hashCode, toString and copy cover every property listed here. Unset
 * values default to null for strings, 0 for the counters and status, and true for hasAttention and
 * officialUser. momentsCount is a nullable String, unlike the other counts, which are Ints.
 */
data class BeanUserProfileData(
    var id: String? = null,
    var userId: String? = null,
    var superId: String? = null,
    var unionId: String? = null,
    var nickName:String? = null,
    var fullyName:String? = null,
    var sex: String? = null,
    var headImgUrl: String? = null,
    var country: String? = null,
    var province: String? = null,
    var city: String? = null,
    var projectId: String? = null,
    var loginType: String? = null,
    var platform: String? = null,
    var lastPlatform: String? = null,
    var etag: String? = null,
    var nameUpdateTime: String? = null,
    var userProfile: String? = null,
    var preferenceCategoryIds: String? = null,
    var mobile: String? = null,
    var douyinId: String? = null,
    var wechatId: String? = null,
    var appleId: String? = null,
    var qqId: String? = null,
    var facebookId: String? = null,
    var googleId: String? = null,
    var status: Int=0,
    var brockEndTime: String? = null,
    var brockReason: String? = null,
    // 动态数量
    var momentsCount: String? = null,
    // 作品点赞数量
    var likesCount: Int=0,
    // 喜欢动态数量
    var likeMomentCount: Int=0,
    var fansCount: Int = 0,
    var attentionCount: Int = 0,
    var albumCount:Int=0,
    var hasAttention: Boolean = true,
    // 收藏动态数量
    var collectCount: Int=0,
    // 收藏作品数量
    var collectsCount: Int=0,
    var deviceId: String? = null,
    var deviceToken: String? = null,
    var bundleid: String? = null,
    var manufacturer: String? = null,
    var creator: String? = null,
    var createTime: String? = null,
    var updater: String? = null,
    var updateTime: String? = null,
    var deleted: String? = null,
    var officialUser:Boolean = true,// 官方用户
)
