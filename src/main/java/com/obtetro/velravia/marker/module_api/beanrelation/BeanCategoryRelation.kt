/*
 * Room result type for a category and its extension categories, each matched by categoryId to the
 * category id.
 */
package com.obtetro.velravia.marker.module_api.beanrelation

import androidx.room.Embedded
import androidx.room.Relation
import com.obtetro.velravia.marker.module_api.bean.BeanCategoryDBM
import com.obtetro.velravia.marker.module_api.bean.BeanExtensionCategoryDBM

/**
 * Each extension entry is itself a relation, so loading a category also pulls packages and their
 * resources.
 */
data class BeanCategoryRelation(
    @Embedded
    val category: BeanCategoryDBM? = null,
    @Relation(entity = BeanExtensionCategoryDBM::class, parentColumn = "id", entityColumn = "categoryId")
    val extensionCategoryList: List<BeanExtensionCategoryRelation>? = null
)
