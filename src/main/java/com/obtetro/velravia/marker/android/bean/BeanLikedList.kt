/*
 * Holds a list of BeanUserCreateHallData entries together with hasMore and currentIndex.
 */
package com.obtetro.velravia.marker.android.bean

data class BeanLikedList(
    val hasMore: Boolean,
    val list: List<BeanUserCreateHallData>,
    val currentIndex: Int
) {
}
