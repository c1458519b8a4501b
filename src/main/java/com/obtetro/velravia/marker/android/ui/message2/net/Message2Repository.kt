/*
 * Builds and sends the message network calls: a channel summary, a cursor-paged list of one
 * channel's messages, and marking a whole channel as read. Each method assembles a query map or
 * request body and creates headers carrying a request id, which is a fresh random UUID unless the
 * caller passes one. The service call then runs through ApiV2Executor.execute, which wraps the
 * outcome in an ApiV2Result. The service defaults to one created by AuthNetManager but can be
 * passed in through the constructor.
 */
package com.obtetro.velravia.marker.android.ui.message2.net

import com.obtetro.velravia.marker.android.bean.message2.BeanMessage2ChannelSummaryApiRecords
import com.obtetro.velravia.marker.android.bean.message2.BeanMessage2ListApiRecords
import com.obtetro.velravia.marker.android.bean.message2.BeanMessage2ReadAllApiRecords
import com.obtetro.velravia.marker.android.bean.message2.BeanMessage2ReadAllRequest
import com.obtetro.velravia.marker.android.net.v2.ApiV2Executor
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.net.v2.AuthNetManager
import com.obtetro.velravia.marker.android.net.v2.RequestHeaders
import java.util.UUID

class Message2Repository(
    private val mApiService: Message2ApiService = AuthNetManager.createService(Message2ApiService::class.java)
) {

    companion object {
        /**
         * Upper bound that queryMessageList clamps the page size to; DEFAULT_PAGE_SIZE applies
         * when the caller gives no size.
         */
        const val MAX_PAGE_SIZE = 100
        const val DEFAULT_PAGE_SIZE = 20
    }

    suspend fun queryChannelSummary(
        locale: String? = null,
        requestId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanMessage2ChannelSummaryApiRecords?> {
        // linkedMapOf keeps the query parameters in insertion order.
        val query = linkedMapOf(
            "projectId" to "YOUR_PROJECT_ID"
        )
        val headers = RequestHeaders.buildHeaders(
            requestId = requestId,
        )
        return ApiV2Executor.execute {
            mApiService.queryMessageChannelSummary(headers, query)
        }
    }

    suspend fun queryMessageList(
        channel: String,
        cursor: String? = null,
        size: Int = DEFAULT_PAGE_SIZE,
        locale: String? = null,
        requestId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanMessage2ListApiRecords?> {
        // Surrounding whitespace is trimmed, so a channel of only spaces counts as empty and
        // returns an Error without any network call.
        val normalizedChannel = channel.trim()
        if (normalizedChannel.isEmpty()) {
            return ApiV2Result.Error(message = "channel is empty")
        }
        val query = linkedMapOf(
            "projectId" to "YOUR_PROJECT_ID",
            "channel" to normalizedChannel,
            "size" to size.coerceIn(1, MAX_PAGE_SIZE).toString()
        )
        // The cursor is added only when it is non-blank, so a first-page request carries no cursor
        // parameter; the value sent is trimmed.
        if (!cursor.isNullOrBlank()) {
            query["cursor"] = cursor.trim()
        }
        val headers = RequestHeaders.buildHeaders(
            requestId = requestId,
        )
        return ApiV2Executor.execute {
            mApiService.queryMessageList(headers, query)
        }
    }

    suspend fun readAllMessages(
        channel: String,
        locale: String? = null,
        requestId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanMessage2ReadAllApiRecords?> {
        // Same empty-channel rule as queryMessageList: a blank channel name returns an Error
        // before any headers are built.
        val normalizedChannel = channel.trim()
        if (normalizedChannel.isEmpty()) {
            return ApiV2Result.Error(message = "channel is empty")
        }
        val headers = RequestHeaders.buildHeaders(
            requestId = requestId,
        )
        return ApiV2Executor.execute {
            mApiService.readAllMessageChannel(
                headers = headers,
                body = BeanMessage2ReadAllRequest(
                    channel = normalizedChannel
                )
            )
        }
    }
}
