/*
 * Bundles a nullable category with a list of home category entries.
 */
package com.obtetro.velravia.marker.android.bean

import com.obtetro.velravia.marker.module_api.bean.BeanCategoryDBM

data class BeanHomeComposeData(
    val category: BeanCategoryDBM?, val composeList: List<BeanHomeCategoryDBM>
)
