/*
 * Builds query maps for three search calls (recommended keywords, moment search and user search)
 * and passes each to the injected service through ApiV2Executor.execute, returning its
 * ApiV2Result. Each call first builds headers from a request id and an optional token. The request
 * id is a new random UUID unless the caller gives one. The query map always carries projectId,
 * optional text values are trimmed and sent only when non-blank, and page sizes are clamped into
 * 1..MAX_LIMIT. No state is held beyond the service and projectId, so calls need no set order.
 */
package com.obtetro.velravia.marker.android.ui.search.net

import com.obtetro.velravia.marker.android.bean.search.BeanSearchMomentListApiRecords
import com.obtetro.velravia.marker.android.bean.search.BeanSearchRecommendKeywordsApiRecords
import com.obtetro.velravia.marker.android.bean.search.BeanSearchUserListApiRecords
import com.obtetro.velravia.marker.android.net.v2.ApiV2Executor
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.net.v2.AuthNetManager
import com.obtetro.velravia.marker.android.net.v2.RequestHeaders
import java.util.UUID

/**
 * The service defaults to one created by AuthNetManager, and a caller may pass another instance
 * instead.
 */
class SearchRepository(
    private val apiService: SearchApiService = AuthNetManager.createService(SearchApiService::class.java)
) {

    /**
     * Sent as projectId on every request this class builds.
     */
    private val projectId: String = "YOUR_PROJECT_ID"

    suspend fun recommendKeywords(
        scene: String? = SEARCH_PAGE,
        platform: String? = "android",
        country: String? = null,
        limit: Int = DEFAULT_RECOMMEND_LIMIT,
        keywordType: String? = null,
        token: String? = null,
        requestId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanSearchRecommendKeywordsApiRecords> {
        val headers = RequestHeaders.buildHeaders(requestId, token)
        val query = mutableMapOf<String, String>()
        query["projectId"] = projectId
        // Trimmed values are sent only when non-empty: for example "  hot " is sent as "hot",
        // while "   " or null leaves the key out.
        scene?.trim()?.takeIf { it.isNotEmpty() }?.let { query["scene"] = it }
        platform?.trim()?.takeIf { it.isNotEmpty() }?.let { query["platform"] = it }
        country?.trim()?.takeIf { it.isNotEmpty() }?.let { query["country"] = it }
        keywordType?.trim()?.takeIf { it.isNotEmpty() }?.let { query["keywordType"] = it }
        // Out-of-range limits are clamped, so 0 or -5 becomes 1 and 120 becomes 50.
        query["limit"] = limit.coerceIn(1, MAX_LIMIT).toString()
        return ApiV2Executor.execute { apiService.queryRecommendKeywords(headers, query) }
    }

    suspend fun searchMoments(
        keyword: String,
        sort: String? = null,
        businessType: String? = null,
        cursor: String? = null,
        limit: Int = DEFAULT_PAGE_SIZE,
        token: String? = null,
        requestId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanSearchMomentListApiRecords> {
        val trimmedKeyword = keyword.trim()
        // A blank keyword returns an Error at once, without building headers or calling the
        // service.
        if (trimmedKeyword.isEmpty()) {
            return ApiV2Result.Error(message = "keyword is empty")
        }
        val headers = RequestHeaders.buildHeaders(requestId, token)
        val query = mutableMapOf<String, String>()

        query["projectId"] = projectId
        query["keyword"] = trimmedKeyword
        // Both searches send the page size under "size", while recommendKeywords sends it under
        // "limit".
        query["size"] = limit.coerceIn(1, MAX_LIMIT).toString()
        sort?.trim()?.takeIf { it.isNotEmpty() }?.let { query["sort"] = it }
        businessType?.trim()?.takeIf { it.isNotEmpty() }?.let { query["businessType"] = it }
        cursor?.trim()?.takeIf { it.isNotEmpty() }?.let { query["cursor"] = it }

        return ApiV2Executor.execute { apiService.querySearchMoments(headers, query) }
    }

    suspend fun searchUsers(
        keyword: String,
        cursor: String? = null,
        limit: Int = DEFAULT_PAGE_SIZE,
        token: String? = null,
        requestId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanSearchUserListApiRecords> {
        val trimmedKeyword = keyword.trim()
        if (trimmedKeyword.isEmpty()) {
            return ApiV2Result.Error(message = "keyword is empty")
        }
        val headers = RequestHeaders.buildHeaders(requestId, token)
        val query = mutableMapOf<String, String>()
        query["projectId"] = projectId
        query["keyword"] = trimmedKeyword
        query["size"] = limit.coerceIn(1, MAX_LIMIT).toString()
        // Follows the same trimming rule as searchMoments, but user search sends no sort or
        // businessType.
        cursor?.trim()?.takeIf { it.isNotEmpty() }?.let { query["cursor"] = it }

        return ApiV2Executor.execute { apiService.querySearchUsers(headers, query) }
    }

    companion object {
        const val SEARCH_PAGE = "search_page"
        const val SEARCH_ENTRY = " search_entry"
        const val RECOMMEND_KEYWORD_TYPE = "recommend"
        const val HOT_KEYWORD_TYPE = "hot"
        /**
         * Default page size for both searches; it lies within MAX_LIMIT, so coerceIn leaves it
         * unchanged.
         */
        const val DEFAULT_PAGE_SIZE = 20
        const val DEFAULT_RECOMMEND_LIMIT = 10
        /**
         * Upper bound that coerceIn applies to every limit and size sent.
         */
        const val MAX_LIMIT = 50
    }
}
