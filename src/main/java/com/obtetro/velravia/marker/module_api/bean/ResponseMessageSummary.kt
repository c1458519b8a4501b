/*
 * Groups three ResponseMessageList values, and any of them may be null.
 */
package com.obtetro.velravia.marker.module_api.bean

data class ResponseMessageSummary<E>(
    val userRelation: ResponseMessageList<E>?,
    val official: ResponseMessageList<E>?,
    val interact: ResponseMessageList<E>?
)
