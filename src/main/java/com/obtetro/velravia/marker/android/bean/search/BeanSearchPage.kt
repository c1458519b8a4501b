/*
 * Generic results page carrying a total, a more-results flag and an optional cursor.
 */
package com.obtetro.velravia.marker.android.bean.search

data class BeanSearchPage<T>(
    val resultList: List<T> = arrayListOf(),
    val total: Int = 0,
    val hasMore: Boolean = false,
    val nextCursor: String? = null,
)
