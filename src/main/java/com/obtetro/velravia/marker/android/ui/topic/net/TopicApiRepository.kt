/*
 * Builds and sends topic API requests: recommendations, topic detail, a topic's moment feed and
 * keyword search. Each call trims its inputs and returns an Error result without any request when
 * a required id or keyword is blank. Sizes are clamped into fixed ranges, and the fixed projectId
 * and any set options go into a query map. Headers come from RequestHeaders with a per-call
 * request id, and ApiV2Executor runs the service call and yields an ApiV2Result.
 */
package com.obtetro.velravia.marker.android.ui.topic.net

import com.obtetro.velravia.marker.android.bean.moment.BeanMomentFeedApiRecords
import com.obtetro.velravia.marker.android.bean.topic.BeanTopicRecommendApiRecords
import com.obtetro.velravia.marker.android.bean.topic.BeanTopicSearchApiRecords
import com.obtetro.velravia.marker.android.bean.topic.BeanTopicSummaryApiItem
import com.obtetro.velravia.marker.android.net.v2.ApiV2Executor
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.net.v2.RequestHeaders
import com.obtetro.velravia.marker.android.net.v2.AuthNetManager

import java.util.UUID

/**
 * The service defaults to one created by the shared AuthNetManager; another implementation can be
 * passed in instead.
 */
class TopicApiRepository(
    private val apiService: TopicApiService = AuthNetManager.instance.createService(TopicApiService::class.java),
) {

    /**
     * Every filter is optional; blank scene or businessType strings are left out of the query
     * rather than sent empty.
     */
    suspend fun queryRecommendTopics(
        scene: String? = null,
        businessType: String? = null,
        limit: Int? = null,
        authToken: String? = null,
        requestId: String = UUID.randomUUID().toString(),
    ): ApiV2Result<BeanTopicRecommendApiRecords> {
        val queryMap = mutableMapOf<String, String>()
        queryMap["projectId"] = "YOUR_PROJECT_ID"
        scene?.trim()?.takeIf { it.isNotEmpty() }?.let { queryMap["scene"] = it }
        businessType?.trim()?.takeIf { it.isNotEmpty() }?.let { queryMap["businessType"] = it }
        // A null limit is omitted from the query; otherwise it is clamped, so 0 becomes 1 and 12
        // becomes 5.
        limit?.let {
            queryMap["limit"] = it.coerceIn(1, MAX_RECOMMEND_LIMIT).toString()
        }

        // requestId defaults to a new random UUID per call, so two calls share an id only if the
        // caller passes the same one.
        val headerMap = RequestHeaders.instance.buildHeaders(requestId, authToken)
        return ApiV2Executor.execute {
            apiService.queryRecommendTopics(headerMap, queryMap)
        }
    }

    suspend fun queryTopicDetail(
        topicId: String,
        authToken: String? = null,
        requestId: String = UUID.randomUUID().toString(),
    ): ApiV2Result<BeanTopicSummaryApiItem> {
        val normalizedTopicId = topicId.trim()
        // A blank id returns an Error result with no request made, so callers handle it like any
        // failed call.
        if (normalizedTopicId.isEmpty()) {
            return ApiV2Result.Error(message = "topicId is empty")
        }

        val queryMap = mutableMapOf<String, String>()
        queryMap["projectId"] = "YOUR_PROJECT_ID"

        val headerMap = RequestHeaders.instance.buildHeaders(requestId, authToken)
        return ApiV2Executor.execute {
            apiService.queryTopicDetail(normalizedTopicId, headerMap, queryMap)
        }
    }

    suspend fun queryTopicMoments(
        topicId: String,
        sort: String = SORT_LATEST,
        cursor: String? = null,
        size: Int = DEFAULT_FEED_SIZE,
        authToken: String? = null,
        requestId: String = UUID.randomUUID().toString(),
    ): ApiV2Result<BeanMomentFeedApiRecords> {
        val normalizedTopicId = topicId.trim()
        if (normalizedTopicId.isEmpty()) {
            return ApiV2Result.Error(message = "topicId is empty")
        }

        // Any value other than exactly SORT_HOT, including a different letter case, falls back to
        // SORT_LATEST.
        val normalizedSort = when (sort) {
            SORT_HOT -> SORT_HOT
            else -> SORT_LATEST
        }
        val queryMap = mutableMapOf<String, String>()
        queryMap["projectId"] = "YOUR_PROJECT_ID"
        queryMap["sort"] = normalizedSort
        // Size is always sent, clamped to 1..50: 0 becomes 1 and 80 becomes 50.
        queryMap["size"] = size.coerceIn(1, MAX_FEED_SIZE).toString()
        // A blank cursor is treated as no cursor and is left out of the query.
        cursor?.trim()?.takeIf { it.isNotEmpty() }?.let { queryMap["cursor"] = it }

        val headerMap = RequestHeaders.instance.buildHeaders(requestId, authToken)
        return ApiV2Executor.execute {
            apiService.queryTopicMomentList(normalizedTopicId, headerMap, queryMap)
        }
    }

    suspend fun searchTopics(
        keyword: String,
        size: Int = DEFAULT_SEARCH_LIMIT,
        authToken: String? = null,
        requestId: String = UUID.randomUUID().toString(),
    ): ApiV2Result<BeanTopicSearchApiRecords> {
        // Trimming first means a keyword of only spaces counts as empty and returns an Error
        // without a request.
        val normalizedKeyword = keyword.trim()
        if (normalizedKeyword.isEmpty()) {
            return ApiV2Result.Error(message = "keyword is empty")
        }
        val queryMap = mutableMapOf<String, String>()
        // ======================================================================
        // 主题搜索接口 projectId 请求参数
        // ======================================================================
        queryMap["projectId"] = "YOUR_PROJECT_ID"
        queryMap["keyword"] = normalizedKeyword
        // Size defaults to 10 and is clamped to 1..20, so 35 becomes 20.
        queryMap["size"] = size.coerceIn(1, MAX_SEARCH_LIMIT).toString()

        val headerMap = RequestHeaders.instance.buildHeaders(requestId, authToken)
        return ApiV2Executor.execute {
            apiService.searchTopics(headerMap, queryMap)
        }
    }

    /**
     * The MAX values are the upper bounds for clamping caller sizes. SORT_LATEST and SORT_HOT are
     * the only sort values queryTopicMoments sends.
     */
    companion object {
        const val SORT_LATEST: String = "latest"
        const val SORT_HOT: String = "hot"
        const val DEFAULT_SEARCH_LIMIT = 10
        const val MAX_SEARCH_LIMIT = 20
        const val DEFAULT_FEED_SIZE = 20
        const val MAX_FEED_SIZE = 50
        const val MAX_RECOMMEND_LIMIT = 5
    }


}
