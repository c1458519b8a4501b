/*
 * Defines a Room-persisted banner record, where each row is one banner identified by its string
 * id. The other columns hold the banner's images, link, titles, country and platform filters,
 * ordering and time window. No behaviour lives here; other code reads and writes these rows.
 */
package com.obtetro.velravia.marker.module_api.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With no tableName, Room names the table after the class. Because every constructor parameter has
 * a default, Kotlin also provides a no-argument constructor.
 */
@Entity
data class BannerInfoBean(
    @PrimaryKey
    var id: String = "",
    var creator: String? = null,
    var createTime: String? = null,
    var showVersion: String? = null,
    var updater: String? = null,
    var updateTime: String? = null,
    var deleted: Int = 0,
    var projectId: String? = null,
    var location: String? = null,
    var extensionImg: String? = null,
    var jumpLink: String? = null,
    var relationType: String? = null,
    var resourceId: String? = null,
    var includeCountry: String? = null,
    var excludeCountry: String? = null,
    var platform: String? = null,
    var sequence: Int = 0,
    var onlineStatus: Int = 1,
    var resource: String? = null,
    var resourceCode: String? = null,
    var locationCode: String? = null,
    var locationName: String? = null,
    var startTime: Long = 0,
    var endTime: Long = 0,
    var baseResource: String? = null,
    var bannerImgAddress: String? = null,
    var bannerDetailAddress: String? = null,
    var mainTitle: String? = null,
    var subTitle: String? = null,
    var storeInfo: String? = null,
    var storeInfoDesc: String? = null,
    var bizType: String? = null,
    var templateIds: String? = null,
    var title: String? = null,
    var startDate: String? = null,
    var startDateTimeStamp:Long? = 0,
    var colorsCount:String? = null
)
