/*
 * Holds one Room database row for a per-language text entry, keyed by a string id, with nullable
 * audit and project fields.
 */
package com.obtetro.velravia.marker.module_api.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With no table name given, Room names the table after the class; id is the only key column, so
 * each stored row needs a distinct id.
 */
@Entity
data class BeanLanguageDBM (
    @PrimaryKey var id: String="",
    var deleted: Int? = null,
    var creator: String? = null,
    var createTime: String? = null,
    var updater: String? = null,
    var updateTime: String? = null,
    var projectId: String? = null,
    var defaultText: String? = null,
    var language: String? = null,
    var value: String? = null,
    var languages: String? = null,
    var projectName: String? = null,
)
