/*
 * One page of work items, a more-pages flag and the current index.
 */
package com.obtetro.velravia.marker.android.bean

data class BeanPageWorkList(
    val hasMore : Boolean,
    val list : List<BeanPixelByPageDBM>,
    val currentIndex : Int
)
