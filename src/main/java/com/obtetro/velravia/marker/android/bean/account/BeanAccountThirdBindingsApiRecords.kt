/*
 * Groups binding items, defaulting to an empty list, with a nullable canUnbind flag.
 */
package com.obtetro.velravia.marker.android.bean.account

data class BeanAccountThirdBindingsApiRecords(
    val bindings: List<BeanAccountThirdBindingApiItem> = emptyList(),
    val canUnbind: Boolean? = null,
)
