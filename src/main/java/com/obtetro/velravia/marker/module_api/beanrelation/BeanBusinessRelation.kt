/*
 * Room result type for a business package with every resource contents row whose businessPackageId
 * equals the package id.
 */
package com.obtetro.velravia.marker.module_api.beanrelation

import androidx.room.Embedded
import androidx.room.Relation
import com.obtetro.velravia.marker.module_api.bean.BeanBusinessPackageDBM
import com.obtetro.velravia.marker.module_api.bean.BeanResourceContentsDBM

/**
 * Banner and extension category relations nest this class to reach the resources in one load.
 */
data class BeanBusinessRelation(
    @Embedded
    var beanBusinessPackageDBM: BeanBusinessPackageDBM? = null,
    @Relation(entityColumn = "businessPackageId", parentColumn = "id", entity = BeanResourceContentsDBM::class)
    var resources: List<BeanResourceContentsDBM>? = null
)
