/*
 * Holds an integer code and a message string around a ResponseNewHotData whose list is typed E.
 */
package com.obtetro.velravia.marker.module_api.bean

data class ResponseList<E>(
    val code: Int,
    val msg: String,
    val records: ResponseNewHotData<E>
)
