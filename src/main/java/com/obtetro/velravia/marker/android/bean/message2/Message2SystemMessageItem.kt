/*
 * Groups one system message's fields with its nested Message2SourceMessage; only targetUrl may be
 * null.
 */
package com.obtetro.velravia.marker.android.bean.message2

data class Message2SystemMessageItem(
    val id: String,
    val iconUrl: String,
    val title: String,
    val content: String,
    val timestamp: Long,
    val targetUrl: String?,
    val isDownShelfNotice: Boolean,
    val sourceMessage: Message2SourceMessage
)
