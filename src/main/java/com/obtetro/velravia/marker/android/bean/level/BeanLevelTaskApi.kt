/*
 * Holds one level task as an immutable value, nesting its progress, jump and icon as nullable
 * objects.
 */
package com.obtetro.velravia.marker.android.bean.level

/**
 * Every parameter has a default: strings and nested objects are null, and rewardExp and sortNo are
 * zero, so no-argument construction works.
 */
data class BeanLevelTaskApi(
    val taskId: String? = null,
    val taskCode: String? = null,
    val taskName: String? = null,
    val taskDesc: String? = null,
    val rewardExp: Int = 0,
    val actionText: String? = null,
    val completedActionText: String? = null,
    val actionStatus: String? = null,
    val claimStatus: String? = null,
    val periodKey: String? = null,
    val buttonState: String? = null,
    val buttonText: String? = null,
    val sortNo: Int = 0,
    val progress: BeanLevelTaskProgressApi? = null,
    val jumpConfig: BeanLevelTaskJumpApi? = null,
    val icon: BeanLevelMediaApi? = null,
)
