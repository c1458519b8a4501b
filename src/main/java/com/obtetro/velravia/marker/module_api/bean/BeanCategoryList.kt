/*
 * Wraps a category list that may be null and, being a var, can be replaced after construction.
 */
package com.obtetro.velravia.marker.module_api.bean

data class BeanCategoryList(var category: List<BeanCategoryDBM>?)
