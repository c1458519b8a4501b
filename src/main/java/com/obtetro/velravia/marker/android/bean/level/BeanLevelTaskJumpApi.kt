/*
 * Holds a task's jump fields as an immutable value; each is nullable and defaults to null.
 */
package com.obtetro.velravia.marker.android.bean.level

data class BeanLevelTaskJumpApi(
    val jumpType: String? = null,
    val targetType: String? = null,
    val targetId: String? = null,
    val externalUrl: String? = null,
    val minClientVersion: String? = null,
)
