/*
 * Holds a level-growth response in which every field may be absent, with null scalars and empty
 * card and task lists.
 */
package com.obtetro.velravia.marker.android.bean.level

data class BeanLevelGrowthApiRecords(
    val profileUserId: String? = null,
    val viewerUserId: String? = null,
    val scene: String? = null,
    val levelSummary: BeanLevelSummaryApi? = null,
    val levelCards: List<BeanLevelCardApi> = emptyList(),
    val taskList: List<BeanLevelTaskApi> = emptyList(),
)
