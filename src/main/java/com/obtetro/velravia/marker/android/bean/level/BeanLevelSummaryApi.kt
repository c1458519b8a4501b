/*
 * Summarizes level progress; missing values default to level 1 and zero experience, and next-level
 * fields stay optional.
 */
package com.obtetro.velravia.marker.android.bean.level

data class BeanLevelSummaryApi(
    val level: Int = 1,
    val levelName: String? = null,
    val exp: Int = 0,
    val currentLevelExp: Int = 0,
    val nextLevelExp: Int? = null,
    val nextLevelName: String? = null,
)
