/*
 * Room entity storing extension category records, one row per id; all columns except id and
 * startDateTimeStamp accept null.
 */
package com.obtetro.velravia.marker.module_api.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; the table takes
 * the class name.
 */
@Entity
data class BeanExtensionCategoryDBM (
    @PrimaryKey var id: String = "",
    var creator: String? = null,
    var createTime: String? = null,
    var updater: String? = null,
    var updateTime: String? = null,
    var deleted: Int? = null,
    var projectId: String? = null,
    var location: String? = null,
    var categoryId: String? = null,
    var packageId: String? = null,
    var sequence: Int? = null,
    var onlineStatus: Int? = null,
    var relationType: String? = null,
    var description: String? = null,
    var showVersion: String? = null,
    var bizType: String? = null,
    var isFirst: String? = null,
    var numberOfIssues: String? = null,
    var startDate: String? = null,
    var endDate: String? = null,
    var startDateTimeStamp: Long = 0L
)
