/*
 * Holds one content snapshot record; every field is nullable and defaults to null, so instances
 * can start empty and be filled in later.
 */
package com.obtetro.velravia.marker.module_api.bean

/**
 * Equality, hashCode and copy are generated from all eighteen properties.
 */
data class BeanContentSnapshotDBM(
    var id: String? = null,
    var creator: String? = null,
    var createTime: String? = null,
    var updater: String? = null,
    var updateTime: String? = null,
    var deleted: Int? = null,
    var projectId: String? = null,
    var code: String? = null,
    var resource: String? = null,
    var thumbnail: String? = null,
    var otherResource: String? = null,
    var version: String? = null,
    var type: String? = null,
    var innerTag: String? = null,
    var copyright: Int? = null,
    var aiPath: String? = null,
    var psdPath: String? = null,
    var typeCode: String? = null
)
