/*
 * Holds a response's integer code, message text, and typed records payload.
 */
package com.obtetro.velravia.marker.module_api.bean

data class ResponseListData<E>(
    val code: Int,
    val msg: String,
    val records: ResponseNewHotData<E>
)
