/*
 * Maps one category record to a Room database table row, keyed by a string id. Apart from id and
 * the two Long timestamp fields, every column is nullable, so a row may be stored with any of them
 * missing.
 */
package com.obtetro.velravia.marker.module_api.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With no tableName given, Room names the table after the class. Because id is the primary key,
 * inserting a row whose id already exists is a conflict, handled by the inserting DAO's conflict
 * strategy.
 */
@Entity
data class BeanCategoryDBM(
        @PrimaryKey
        var id: String = "",
        var creator: String? = null,
        var createTime: String? = null,
        var updater: String? = null,
        var updateTime: String? = null,
        var deleted: Int? = null,
        var projectId: String? = null,
        var defaultText: String? = null,
        var platform: String? = null,
        var type: String? = null,
        var sequence: Int? = null,
        var status: String? = null,
        var bizType: String? = null,
        var showVersion: String? = null,
        var projectName: String? = null,
        var platformName: String? = null,
        var typeName: String? = null,
        var kkrBusinessPackageList: String? = null,
        var kkrExtensionCategoryList: String? = null,
        var pageSize: String? = null,
        var goodsTextureCode: String? = null,
        var startDate: String? = null,
        var endDate: String? = null,
        var coverPicture: String? = null,
        var okPicture: String? = null,
        var isPereferenceTag: String? = null,
        var startDateTimeStamp: Long = 0,
        var endDateTimeStamp: Long = 0,
        var storeLogo: String? = null,
        var storeAddressUrl: String? = null,
        var icon: String? = null,
)
