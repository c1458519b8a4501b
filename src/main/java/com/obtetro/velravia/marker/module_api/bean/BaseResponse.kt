/*
 * Generic response envelope that pairs a status code and message with records wrapped in
 * ResponseData<E>.
 */
package com.obtetro.velravia.marker.module_api.bean

data class BaseResponse<E>(val code: Int, val msg: String, val records: ResponseData<E>)
