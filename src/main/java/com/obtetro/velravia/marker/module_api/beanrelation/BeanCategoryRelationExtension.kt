/*
 * Flatter Room result for a category and its extension category rows matched on categoryId.
 */
package com.obtetro.velravia.marker.module_api.beanrelation

import androidx.room.Embedded
import androidx.room.Relation
import com.obtetro.velravia.marker.module_api.bean.BeanCategoryDBM
import com.obtetro.velravia.marker.module_api.bean.BeanExtensionCategoryDBM

/**
 * No entity is given, so Room takes the child table from the list's element type, and no packages
 * load.
 */
data class BeanCategoryRelationExtension(
    @Embedded
    var category: BeanCategoryDBM? = null,
    @Relation(entityColumn = "categoryId", parentColumn = "id")
    var extensionList: List<BeanExtensionCategoryDBM>? = null
)
