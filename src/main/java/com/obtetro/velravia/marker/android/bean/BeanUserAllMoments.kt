/*
 * Wraps a single list of user-created hall entries in one object.
 */
package com.obtetro.velravia.marker.android.bean

data class BeanUserAllMoments(
    val list: List<BeanUserCreateHallData>
)
