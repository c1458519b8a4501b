/*
 * Pairs moment data of type E with author data of type T.
 */
package com.obtetro.velravia.marker.module_api.bean

data class ResponseMomentDetail<E, T>(
    val momentInfo: E,
    val authorInfo: T
)
