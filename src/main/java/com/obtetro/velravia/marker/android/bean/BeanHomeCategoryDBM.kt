/*
 * Pairs a required extension-category relation with a pixel record; the pixel field is a var,
 * starts null, and may be set after construction.
 */
package com.obtetro.velravia.marker.android.bean

import com.obtetro.velravia.marker.module_api.bean.BeanPixelRelationDBM
import com.obtetro.velravia.marker.module_api.beanrelation.BeanExtensionCategoryRelation

data class BeanHomeCategoryDBM (
    val beanExtensionCategoryRelation: BeanExtensionCategoryRelation,
    var beanPixelDB: BeanPixelRelationDBM? = null,
)
