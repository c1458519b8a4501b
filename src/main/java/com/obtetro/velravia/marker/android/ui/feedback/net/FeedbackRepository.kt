/*
 * Wraps two feedback API calls, submitting feedback and paging through feedback history, so that
 * callers get an ApiV2Result back. Each call first builds request headers from a request id and an
 * optional token. The request id is a fresh random UUID unless the caller supplies one. The
 * service call then runs inside ApiV2Executor.execute. The service defaults to one created by
 * AuthNetManager but can be injected.
 */
package com.obtetro.velravia.marker.android.ui.feedback.net

import com.obtetro.velravia.marker.android.bean.feedback.BeanFeedbackHistoryApiRecords
import com.obtetro.velravia.marker.android.bean.feedback.BeanFeedbackSubmitApiRecords
import com.obtetro.velravia.marker.android.bean.feedback.BeanFeedbackSubmitApiRequest
import com.obtetro.velravia.marker.android.net.v2.ApiV2Executor
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.net.v2.AuthNetManager
import com.obtetro.velravia.marker.android.net.v2.RequestHeaders
import java.util.UUID

class FeedbackRepository(
    private val mApiService: FeedbackApiService = AuthNetManager.instance.createService(FeedbackApiService::class.java)
) {
    /**
     * The request body is passed through unchanged, and only the headers are built here.
     */
    suspend fun submitFeedback(
        request: BeanFeedbackSubmitApiRequest,
        token: String? = null,
        requestId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanFeedbackSubmitApiRecords> {
        val requestHeaders = RequestHeaders.instance.buildHeaders(
            requestId = requestId,
            token
        )
        return ApiV2Executor.execute {
            mApiService.submitFeedback(
                requestHeaders,
                request
            )
        }
    }

    suspend fun fetchFeedbackHistory(
        status: String? = null,
        pageNo: Int = defaultPage,
        pageSize: Int = defaultPageSize,
        token: String? = null,
        requestId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanFeedbackHistoryApiRecords> {
        // Paging values are clamped before sending, so pageNo 0 is sent as "1", pageSize 250 as
        // "100" and pageSize 0 as "1".
        val query = mutableMapOf(
            "projectId" to "YOUR_PROJECT_ID",
            "pageNo" to pageNo.coerceAtLeast(1).toString(),
            "pageSize" to pageSize.coerceIn(1, maxPageSize).toString()
        )
        // Only send a status filter when it is non-blank
        status?.trim()?.takeIf { it.isNotEmpty() }?.let { query["status"] = it }

        val requestHeaders = RequestHeaders.instance.buildHeaders(
            requestId = requestId,
            token
        )

        return ApiV2Executor.execute {
            mApiService.queryFeedbackHistory(
                requestHeaders,
                query
            )
        }
    }

    /**
     * maxPageSize is the upper bound that fetchFeedbackHistory applies to pageSize, and the
     * defaults apply only when a caller omits those arguments.
     */
    companion object {
        const val defaultPage = 1
        const val defaultPageSize = 20
        const val maxPageSize = 100
    }
}
