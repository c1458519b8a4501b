/*
 * Describes a level task with its reward, status and route; claim id and icon may be null, and
 * action texts default empty.
 */
package com.obtetro.velravia.marker.android.bean.level

data class BeanLevelTask(
    val taskId: String,
    val claimTaskId: String? = null,
    val taskName: String,
    val taskDesc: String,
    val expReward: Int,
    val status: LevelTaskStatus,
    val jumpRoute: String,
    val actionText: String = "",
    val completedActionText: String = "",
    val iconUrl: String? = null,
)
