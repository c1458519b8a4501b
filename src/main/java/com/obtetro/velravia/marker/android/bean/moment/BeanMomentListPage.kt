/*
 * Wraps one page of moment items with a hasMore flag, an optional next cursor and a current index.
 */
package com.obtetro.velravia.marker.android.bean.moment

data class BeanMomentListPage(
    val hasMore: Boolean,
    val list: List<BeanMomentListItem>,
    //分页正常标记
    val nextCursor: String? = null,
    //滚动集合
    val currentIndex: Int = 0
)
