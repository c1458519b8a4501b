/*
 * Holds one package snapshot record in a mutable data class; every property has a default, so an
 * instance can be built empty and filled in field by field.
 */
package com.obtetro.velravia.marker.module_api.bean

/**
 * Only id is non-null, and equals and copy cover all seventeen properties, not just id.
 */
data class BeanPackageSnapshotDBM (
    var id: String = "", // ID
    var creator: String? = null, // 创建者
    var createTime: String? = null, // 创建时间
    var updater: String? = null, // 更新者
    var updateTime: String? = null, // 更新时间
    var deleted: Int? = null, // 是否删除
    var projectId: String? = null, // 所属项目ID
    var code: String? = null,
    var resource: String? = null,
    var thumbnail: String? = null,
    var otherResource: String? = null,
    var typeDesc: String? = null,
    var type: String? = null,
    var version: String? = null, // 版本号
    var resourceContentIds: String? = null,
    var resourceContentSnapshotList: String? = null,
    var bizType: String? = null
)
