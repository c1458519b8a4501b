/*
 * Stores one resource package as a Room table row, keeping local save, complete and click flags
 * beside the package's own fields; isAvailable reads two of those fields to decide whether the
 * package is usable.
 */
package com.obtetro.velravia.marker.module_api.bean

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity
data class BeanBusinessPackageDBM (
    @PrimaryKey var id: String = "",
    // 创建人
    var creator: String? = null,
    // 创建时间
    var createTime: String? = null,
    // 更新人
    var updater: String? = null,
    // 更新时间
    var updateTime: String? = null,
    // 是否被删除(0:存在，1:已删除)
    var deleted: Int? = null,
    // 项目id
    var projectId: String? = null,
    // 父的资源包的id
    var packageId: String? = null,
    var defaultText: String? = null,
    var payType: String? = null,
    var activeDate: String? = null,
    var platform: String? = null,
    var sequence: Int? = null,
    // 资源包状态(1:生效，0:失效)
    var status: String? = null,
    // 展示版本号
    var showVersion: String? = null,
    var statusDesc: String? = null,
    var payTypeName: String? = null,
    var payTypeCode: String? = null,
    @Ignore
    var resourceContents: List<BeanResourceContentsDBM>? = null,
    @Embedded(prefix = "snapshot_")
    var packageSnapshot: BeanPackageSnapshotDBM? = null,
    // 货品材质
    var goodsTexture: String? = null,
    var jumpLinkUrl: String? = null,
    // 商品材质描述
    var goodsTextureDesc: String? = null,

    // 是否保存
    var save: Int = 0,
    // 是否完成
    var complete: Int = 0,
    // 是否已点击
    var click: Int = 0,
    var categoryIds: String? = null,
    var price: String? = null,
    var title: String? = null,
    var colorsCount: String? = null,
) {
    fun isAvailable():Boolean {
        // True only when deleted is exactly 0 and status is the string "1"; a null deleted,
        // deleted 1 or status "0" each give false.
        return deleted != null && deleted == 0 && status == "1"
    }
}
