/*
 * One page of moment search results with a total, a more-pages flag and nullable cursor fields;
 * every field has an empty default.
 */
package com.obtetro.velravia.marker.android.bean.search

import com.obtetro.velravia.marker.android.bean.BeanUserCreateHallData

data class SearchMomentRecords(
    val resultList : List<BeanUserCreateHallData> = arrayListOf(),
    val total : Int = 0,
    val hasMore : Boolean = false,
    val nextCursorCreateTime : String? = null,
    val nextCursorId : String? = null,
)
