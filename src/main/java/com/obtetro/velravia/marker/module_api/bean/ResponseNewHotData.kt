/*
 * Carries a list value of type E, with a timestamp and a hasMore flag that may both be null.
 */
package com.obtetro.velravia.marker.module_api.bean

data class ResponseNewHotData<E>(
    val list: E,
    val timestamp: String?,
    val hasMore: Boolean?
)
