/*
 * Says whether a moment is copyable and which resource ids apply.
 */
package com.obtetro.velravia.marker.android.bean.moment

data class BeanMomentCopyPermission(
    val copyable: Boolean,
    val resourceIds: List<String> = emptyList()
)
