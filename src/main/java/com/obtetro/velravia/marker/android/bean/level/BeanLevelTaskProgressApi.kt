/*
 * Holds task progress immutably: current and target default to zero, and both flags to false.
 */
package com.obtetro.velravia.marker.android.bean.level

data class BeanLevelTaskProgressApi(
    val current: Int = 0,
    val target: Int = 0,
    val done: Boolean = false,
    val rewarded: Boolean = false,
    val text: String? = null,
)
