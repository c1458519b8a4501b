/*
 * Holds the current level, its experience figures, and the next level's experience and name, both
 * nullable.
 */
package com.obtetro.velravia.marker.android.bean.level

data class BeanLevelCenterInfo(
    val currentLevel: Int,
    val currentLevelName: String,
    val currentExp: Int,
    val currentLevelExp: Int,
    val nextLevelExp: Int?,
    val nextLevelName: String?
)
