/*
 * Pairs nullable provider and bindStatus strings with a remainingLoginMethods list that defaults
 * to empty.
 */
package com.obtetro.velravia.marker.android.bean.account

data class BeanAccountUnbindThirdApiRecords(
    val provider: String? = null,
    val bindStatus: String? = null,
    val remainingLoginMethods: List<String> = emptyList(),
)
