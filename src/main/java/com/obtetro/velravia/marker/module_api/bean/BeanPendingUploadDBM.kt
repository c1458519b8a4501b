/*
 * Room table row for one pending upload, holding its parameters and pixel relations as JSON text.
 */
package com.obtetro.velravia.marker.module_api.bean

import androidx.room.Entity

/**
 * The composite key lets the same uuid appear once for each userId.
 */
@Entity(tableName = "BeanPendingUploadDBM", primaryKeys = ["userId", "uuid"])
data class BeanPendingUploadDBM(
    var userId : String = "",
    var uuid : String = "",
    var uploadParameterJson : String = "",
    var pixelRelationJson : String = "",
    var createTime: Long = 0L,
    var lastUpdateTime: Long = 0L
)
