/*
 * Holds one claim's result: the task, claim status, period key, experience added, and the levels
 * before and after.
 */
package com.obtetro.velravia.marker.android.bean.level

data class BeanLevelClaimTaskApiRecords(
    val task: BeanLevelClaimTaskApiTask? = null,
    val claimStatus: String? = null,
    val periodKey: String? = null,
    val expAdded: Int = 0,
    val levelBefore: Int = 0,
    val levelAfter: Int = 0,
    val levelChanged: Boolean = false
)
