/*
 * Same paged shape as the moment records, holding user search results instead.
 */
package com.obtetro.velravia.marker.android.bean.search

data class SearchUserInfoRecords (
    val resultList : List<SearchUserInfoVO> = arrayListOf(),
    val total : Int = 0,
    val hasMore : Boolean = false,
    val nextCursorCreateTime : String? = null,
    val nextCursorId : String? = null,
)
