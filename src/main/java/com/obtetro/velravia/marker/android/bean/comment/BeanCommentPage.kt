/*
 * Generic page of comment items with its paging counters and more-pages flag.
 */
package com.obtetro.velravia.marker.android.bean.comment

data class BeanCommentPage<T>(
    val list: List<T>,
    val pageNo: Int,
    val pageSize: Int,
    val total: Int,
    val hasMore: Boolean,
)
