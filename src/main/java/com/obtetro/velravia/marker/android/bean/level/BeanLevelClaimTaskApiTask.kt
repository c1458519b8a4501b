/*
 * Holds one task's id, code, text, reward experience, limit type, media, jump and progress data,
 * claim and button state, and sort order. Every field has a default: zero for numbers, null
 * otherwise.
 */
package com.obtetro.velravia.marker.android.bean.level

data class BeanLevelClaimTaskApiTask(
    val taskId: Long? = null,
    val taskCode: String? = null,
    val taskName: String? = null,
    val taskDesc: String? = null,
    val eventType: String? = null,
    val rewardExp: Int = 0,
    val limitType: String? = null,
    val icon: BeanLevelMediaApi? = null,
    val cover: BeanLevelMediaApi? = null,
    val jumpConfig: BeanLevelTaskJumpApi? = null,
    val progress: BeanLevelTaskProgressApi? = null,
    val claimStatus: String? = null,
    val periodKey: String? = null,
    val buttonState: String? = null,
    val buttonText: String? = null,
    val sortNo: Int = 0
)
