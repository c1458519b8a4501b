/*
 * Room table holding local thumbnail and zip paths per upload, plus their nullable remote URLs.
 */
package com.obtetro.velravia.marker.module_api.bean

import androidx.room.Entity

/**
 * A row is identified by id, userId and uuid together.
 */
@Entity(primaryKeys = ["id", "userId", "uuid"])
data class BeanUploadDBM(
    val id: String,
    val userId: String,
    val uuid: String,
    val status: Int = 0,
    val thumbPath: String,
    val zipPath: String,
    var thumbUrl: String? = null,
    var zipUrl: String? = null,
    val uploadParameter: String? = null,
)
