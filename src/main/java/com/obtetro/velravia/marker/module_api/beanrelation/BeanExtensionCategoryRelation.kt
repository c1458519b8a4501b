/*
 * Room result type pairing an extension category row with the business package whose id equals its
 * packageId.
 */
package com.obtetro.velravia.marker.module_api.beanrelation

import androidx.room.Embedded
import androidx.room.Relation
import com.obtetro.velravia.marker.module_api.bean.BeanBusinessPackageDBM
import com.obtetro.velravia.marker.module_api.bean.BeanExtensionCategoryDBM

/**
 * The package comes through BeanBusinessRelation, so its resource contents are loaded as well.
 */
data class BeanExtensionCategoryRelation(
    @Embedded
    var extensionCategory: BeanExtensionCategoryDBM? = null,
    @Relation(entity = BeanBusinessPackageDBM::class, parentColumn = "packageId", entityColumn = "id")
    var beanBusinessRelation: BeanBusinessRelation? = null
)
