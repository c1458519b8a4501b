/*
 * Room table of resource contents keyed by a string id, holding audit, package, pay and sequence
 * fields plus an embedded snapshot.
 */
package com.obtetro.velravia.marker.module_api.bean

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Snapshot fields become columns prefixed contentSnapshot_; Room reads the snapshot back as null
 * when all those columns are null.
 */
@Entity
data class BeanResourceContentsDBM(
	// 主键
	@PrimaryKey
	var id: String = "",

	var creator: String? = null,

	var createTime: String? = null,

	var updater: String? = null,

	var updateTime: String? = null,

	var deleted: Int? = null,

	var businessPackageId: String? = null,

	var packageId: String? = null,

	var contentId: String? = null,

	var defaultText: String? = null,

	var payType: String? = null,

	var sequence: Int? = null,

	var payTypeCode: String? = null,

	@Embedded(prefix = "contentSnapshot_")
	var contentSnapshot: BeanContentSnapshotDBM? = null,

	var status: String? = null
)
