/*
 * Pairs an unread count, held as a Long, with the newest message of type E.
 */
package com.obtetro.velravia.marker.module_api.bean

data class ResponseMessageList<E>(
    val unReadCount: Long,
    val newestMessage: E
)
