/*
 * Wraps the moment API service so that every public suspend call checks and normalizes its inputs,
 * builds the headers and the projectId map, and runs the request through ApiV2Executor.execute,
 * returning an ApiV2Result. A blank moment id returns an Error before any request is made. Only
 * the detail call post-processes its payload: mapResult passes the raw JsonElement to
 * parseElement, which uses unwrapMomentElement to find the moment object inside wrapper layers and
 * then lets Gson build the bean. The other calls return the executor's typed result unchanged.
 */
package com.obtetro.velravia.marker.android.ui.moment.net

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentCancelPublishApiRecords
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentDetailApiRecords
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentDrawingApiRecords
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentFeedApiRecords
import com.obtetro.velravia.marker.android.net.v2.ApiV2Executor
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.net.v2.RequestHeaders
import com.obtetro.velravia.marker.android.net.v2.AuthNetManager
import java.util.UUID

/**
 * The default builds the service through AuthNetManager, and a caller can pass any other
 * MomentApiService implementation instead.
 */
class MomentRepository(
    private val mApiService: MomentApiService = AuthNetManager.createService(MomentApiService::class.java)
) {
    /**
     * Used only by parseElement to turn an unwrapped element into a bean.
     */
    private val gson = Gson()

    /**
     * Trims clientRequestId and adds it to the projectId map only if something is left. For
     * example, "  abc " adds "abc", while null or "   " leaves projectId alone.
     */
    private fun requestHeaders(clientRequestId: String?): Map<String, String> {
        return linkedMapOf(
            "projectId" to "YOUR_PROJECT_ID"
        ).let { headers ->
            val requestId = clientRequestId?.trim().orEmpty()
            if (requestId.isNotEmpty()) headers + ("clientRequestId" to requestId) else headers
        }
    }

    /**
     * Same projectId map without a client request id. The detail and drawing calls use it.
     */
    private fun baseHeaders(): Map<String, String> {
        return linkedMapOf(
            "projectId" to "YOUR_PROJECT_ID"
        )
    }

    /**
     * Always writes tab and size, and writes businessType and cursor only when they are non-null.
     * fetchFeed passes values that are already normalized, so blanks arrive here as null.
     */
    private fun buildFeedQuery(
        tab: String,
        businessType: String?,
        cursor: String?,
        size: Int
    ): Map<String, String> = linkedMapOf(
        "projectId" to "YOUR_PROJECT_ID"
    ).apply {
        this["tab"] = tab
        this["size"] = size.toString()
        businessType?.let { this["businessType"] = it }
        cursor?.let { this["cursor"] = it }
    }

    suspend fun cancelPublishMoment(
        momentId: String,
        clientRequestId: String? = null,
        businessType: String? = null,
        requestId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanMomentCancelPublishApiRecords> {
        val normalizedId = normalizeMomentId(momentId)
            ?: return ApiV2Result.Error(message = "momentId is empty")
        // Per-call headers carry the requestId and businessType. The projectId map travels as a
        // separate argument.
        val headers = RequestHeaders.buildHeaders(
            requestId,
            businessType
        )
        return ApiV2Executor.execute {
            mApiService.cancelPublishMoment(
                headers,
                normalizedId,
                requestHeaders(clientRequestId)
            )
        }
    }

    /**
     * On success, applies transform to the payload and keeps resultCode and resultMessage. Errors
     * pass through unchanged. An exception thrown by transform is not caught here and leaves the
     * calling method.
     */
    private fun <T> mapResult(
        result: ApiV2Result<com.google.gson.JsonElement>,
        transform: (com.google.gson.JsonElement) -> T
    ): ApiV2Result<T> {
        return when (result) {
            is ApiV2Result.ApiV2Success -> ApiV2Result.ApiV2Success(
                transform(result.payload),
                result.resultCode,
                result.resultMessage
            )
            is ApiV2Result.Error -> result
        }
    }

    private fun normalizeBusinessType(businessType: String?): String? {
        // For example, " ALL " becomes "all" and then null, so the feed query sends no
        // businessType filter. Null or blank input also gives null.
        val normalized = businessType?.trim()?.lowercase().orEmpty()
        return normalized.takeIf { it.isNotEmpty() && it != "all" }
    }

    private fun normalizeTab(tab: String): String {
        // Matching happens after trim and lowercase, so " Hot " maps to hot. Any unknown value,
        // such as "trending", falls back to latest.
        return when (tab.trim().lowercase()) {
            TAB_FEATURED -> TAB_FEATURED
            TAB_HOT -> TAB_HOT
            TAB_FOLLOWING -> TAB_FOLLOWING
            else -> TAB_LATEST
        }
    }

    private fun normalizeMomentId(momentId: String): String? {
        return momentId.trim().takeIf { it.isNotEmpty() }
    }

    private fun <T> parseElement(
        element: com.google.gson.JsonElement,
        clazz: Class<T>,
        path: List<String>
    ): T {
        val parsedElement = unwrapMomentElement(element, path)
        return gson.fromJson(parsedElement, clazz)
    }

    suspend fun fetchFeed(
        tab: String,
        businessType: String? = null,
        cursor: String? = null,
        size: Int = DEFAULT_PAGE_SIZE,
        headerBusinessType: String? = null,
        requestId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanMomentFeedApiRecords> {
        // query: tab, businessType (optional), cursor (optional), size (default 20)
        val headers = RequestHeaders.buildHeaders(
            requestId,
            headerBusinessType
        )
        // A blank cursor is dropped, and size is clamped to 1..MAX_PAGE_SIZE. For example, 0
        // becomes 1 and 80 becomes 50.
        return ApiV2Executor.execute {
            mApiService.queryHallFeed(
                headers,
                buildFeedQuery(
                    tab = normalizeTab(tab),
                    businessType = normalizeBusinessType(businessType),
                    cursor = cursor?.trim()?.takeIf { it.isNotEmpty() },
                    size = size.coerceIn(1, MAX_PAGE_SIZE)
                )
            )
        }
    }

    suspend fun fetchMomentDetail(
        momentId: String,
        businessType: String? = null,
        requestId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanMomentDetailApiRecords> {
        val normalizedId = normalizeMomentId(momentId)
            ?: return ApiV2Result.Error(message = "momentId is empty")
        val headers = RequestHeaders.buildHeaders(
            requestId,
            businessType
        )
        // Only this call unwraps the JSON payload before it is deserialized into the detail bean.
        return mapResult(
            ApiV2Executor.execute {
                mApiService.queryMomentDetail(
                    headers,
                    normalizedId,
                    baseHeaders()
                )
            }
        ) { json ->
            parseElement(
                element = json,
                clazz = BeanMomentDetailApiRecords::class.java,
                path = MOMENT_PAYLOAD_PATH
            )
        }
    }

    suspend fun fetchMomentDrawing(
        momentId: String,
        businessType: String? = null,
        requestId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanMomentDrawingApiRecords> {
        val normalizedId = normalizeMomentId(momentId)
            ?: return ApiV2Result.Error(message = "momentId is empty")
        val headers = RequestHeaders.buildHeaders(
            requestId,
            businessType
        )
        // The drawing result is returned as the executor gives it, with no unwrapping.
        return ApiV2Executor.execute {
            mApiService.queryMomentDrawingInfo(
                headers,
                normalizedId,
                baseHeaders()
            )
        }
    }

    // Finds the moment object inside the possible response wrappers.
    private fun unwrapMomentElement(
        element: com.google.gson.JsonElement,
        path: List<String>
    ): com.google.gson.JsonElement {
        // Arrays, primitives and JSON null are returned as they are, and Gson then parses them
        // directly.
        if (!element.isJsonObject) return element

        val root = element.asJsonObject
        val nestedMomentInfo = root.get("momentInfo")
        // The nested momentInfo is used only when the root has no momentId or id of its own. So
        // {"code":0,"momentInfo":{…}} gives the inner object, but {"id":1,"momentInfo":{…}} goes
        // on to the next checks.
        if (nestedMomentInfo != null &&
            root.get("momentId") == null &&
            root.get("id") == null &&
            nestedMomentInfo.isJsonObject
        ) {
            return nestedMomentInfo
        }

        // A root that has any known moment field is treated as the moment itself, and path is
        // never consulted.
        if (root.keySet().any { it in MOMENT_FIELD_KEYS }) {
            return root
        }

        // Looks one level deep in path order and takes the first key that holds an object, so
        // "data" wins over "detail". Nested chains such as data.moment are not followed.
        path.forEach { key ->
            val candidate = root.get(key)
            if (candidate != null && candidate.isJsonObject) return candidate
        }
        // With no match, the whole root is parsed, and fields Gson cannot map stay at their
        // defaults.
        return root
    }

    companion object {
        const val TAB_FEATURED = "featured"
        const val TAB_LATEST = "latest"
        const val TAB_HOT = "hot"
        const val TAB_FOLLOWING = "following"
        const val DEFAULT_PAGE_SIZE = 20
        /**
         * Upper bound for the coerceIn in fetchFeed.
         */
        const val MAX_PAGE_SIZE = 50

        /**
         * The order sets the priority when a wrapper holds several of these keys.
         */
        val MOMENT_PAYLOAD_PATH: List<String> = listOf("data", "detail", "moment", "momentInfo")

        val MOMENT_FIELD_KEYS: Set<String> = setOf(
            "momentId", "id", "title", "description", "author", "stats",
            "viewerState", "imageMeta"
        )
    }
}
