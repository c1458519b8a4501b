/*
 * Wraps a nullable, mutable list of extension category entities.
 */
package com.obtetro.velravia.marker.module_api.bean

data class BeanExtensionCategoryList (
    var extensionCategory: MutableList<BeanExtensionCategoryDBM>? = null
)
