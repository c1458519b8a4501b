/*
 * Generic wrapper pairing a response payload with an optional timestamp string.
 */
package com.obtetro.velravia.marker.module_api.bean

data class ResponseData<out E>(val data: E, val timestamp: String?)
