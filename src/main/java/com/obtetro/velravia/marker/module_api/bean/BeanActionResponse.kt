/*
 * Response envelope whose records field holds the payload of type T directly, without a
 * ResponseData wrapper.
 */
package com.obtetro.velravia.marker.module_api.bean

data class BeanActionResponse<T>(val code: Int, val msg: String, val records: T)
