/*
 * Wraps the list, delete and save-or-update user-resource endpoints in suspend functions that each
 * return an ApiV2Result. Every call builds headers from a request id and an optional access token,
 * then runs the matching mApiService call inside ApiV2Executor.execute. List and delete also send
 * a fixed projectId query value. Delete and save check their inputs first and return
 * ApiV2Result.Error without any network call when a required value is blank. Save turns a
 * BeanUploadParameter into a request payload, using extractResourceId and parseId to fill in
 * derived ids.
 */
package com.obtetro.velravia.marker.android.ui.userresource.net

import android.net.Uri

import com.obtetro.velravia.marker.android.bean.BeanUploadParameter
import com.obtetro.velravia.marker.android.bean.userresource.BeanUserResourceDeleteApiRecords
import com.obtetro.velravia.marker.android.bean.userresource.BeanUserResourceListApiRecords
import com.obtetro.velravia.marker.android.bean.userresource.BeanUserResourceSaveApiRecords
import com.obtetro.velravia.marker.android.bean.userresource.BeanUserResourceSaveApiRequest
import com.obtetro.velravia.marker.android.net.v2.ApiV2Executor
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.net.v2.RequestHeaders
import com.obtetro.velravia.marker.android.net.v2.AuthNetManager

import java.util.UUID

/**
 * The service defaults to one created by AuthNetManager, and a caller can pass another
 * implementation of UserResourceApiService instead.
 */
class UserResourceRepository(
    private val mApiService: UserResourceApiService =
        AuthNetManager.createService(UserResourceApiService::class.java)
) {
    suspend fun queryUserResources(
        businessType: String? = null,
        authToken: String? = null,
        requestId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanUserResourceListApiRecords> {
        val headers = RequestHeaders.buildHeaders(
            requestId = requestId,
            accessToken = authToken
        )
        val queries = mutableMapOf<String, String>()
        queries["projectId"] = "1549315767652646913"
        // The type is trimmed and lowercased, and "all" means no filter. For example, " ALL "
        // becomes "all" and is left out, " Video " is sent as "video", and null or blank sends no
        // businessType at all.
        val normalizedType = businessType?.trim()?.lowercase()
        if (!normalizedType.isNullOrEmpty() && normalizedType != "all") {
            queries["businessType"] = normalizedType
        }
        return ApiV2Executor.execute {
            mApiService.queryUserResourceList(
                headers,
                queries
            )
        }
    }

    suspend fun deleteUserResource(
        productId: String,
        authToken: String? = null,
        requestId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanUserResourceDeleteApiRecords> {
        val normalizedProductId = productId.trim()
        // A blank productId returns an error before headers are built, so the service is never
        // called with an empty path value.
        if (normalizedProductId.isEmpty()) {
            return ApiV2Result.Error(message = "productId is empty")
        }
        val headers = RequestHeaders.buildHeaders(
            requestId = requestId,
            accessToken = authToken
        )
        val queries = mutableMapOf<String, String>()
        queries["projectId"] = "1549315767652646913"
        return ApiV2Executor.execute {
            mApiService.deleteUserResource(
                headers,
                normalizedProductId,
                queries
            )
        }
    }

    suspend fun saveUserResource(
        parameter: BeanUploadParameter,
        authToken: String? = null,
        requestId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanUserResourceSaveApiRecords> {
        // An explicit resourceUrl wins, and a blank one falls back to resource. For example, a
        // null resourceUrl with resource " a.png " gives "a.png".
        val resourceUrl = parameter.resourceUrl?.trim().orEmpty().ifEmpty { parameter.resource.trim() }
        if (resourceUrl.isEmpty()) {
            return ApiV2Result.Error(message = "resourceUrl is empty")
        }
        val thumbnailUrl = parameter.thumbnailUrl?.trim().orEmpty().ifEmpty { parameter.thumbnail.trim() }
        if (thumbnailUrl.isEmpty()) {
            return ApiV2Result.Error(message = "thumbnailUrl is empty")
        }
        // When no resourceId is given, it is derived from the already validated resourceUrl.
        val resourceIdRaw = parameter.resourceId?.trim().orEmpty()
            .ifEmpty { extractResourceId(resourceUrl) }
        if (resourceIdRaw.isEmpty()) {
            return ApiV2Result.Error(message = "resourceId is empty")
        }
        // The thumbnail id is optional and does not cause an error. An empty result becomes null
        // further down.
        val thumbnailResourceIdRaw = parameter.thumbnailResourceId?.trim().orEmpty()
            .ifEmpty { extractResourceId(thumbnailUrl) }
        val playModel = parameter.playModel.trim()
        if (playModel.isEmpty()) {
            return ApiV2Result.Error(message = "playModel is empty")
        }

        val headers = RequestHeaders.buildHeaders(
            requestId = requestId,
            accessToken = authToken
        )

        // A non-numeric or blank id becomes null. draftId is sent with this same value.
        val id = parseId(parameter.id)
        val bizId = id
        val projectId = parameter.projectId
        val resourceId = resourceIdRaw
        val thumbnailResourceId = thumbnailResourceIdRaw.ifEmpty { null }
        val originalResourceId = parseId(parameter.originalResourceId)
        val status = parameter.status
        // Blank optional strings are sent as null rather than as empty strings.
        val businessType = parameter.businessType.trim().ifEmpty { null }
        val textureFileUrl = parameter.texture?.trim().orEmpty().ifEmpty { null }
        val templateMomentId = parameter.templateMomentId?.trim().orEmpty().ifEmpty { null }

        val payload = BeanUserResourceSaveApiRequest(
            projectId = projectId,
            id = id,
            draftId = bizId,
            resourceId = resourceId,
            resourceUrl = resourceUrl,
            thumbnailResourceId = thumbnailResourceId,
            thumbnailUrl = thumbnailUrl,
            originalResourceId = originalResourceId,
            playModel = playModel,
            status = status,
            businessType = businessType,
            texture = textureFileUrl,
            templateMomentId = templateMomentId
        )

        return ApiV2Executor.execute {
            mApiService.saveOrUpdateUserResource(
                headers,
                payload
            )
        }
    }

    /**
     * Derives a resource id from a URL: query parameters "id", "resourceId", "key" first,
     * then the segment after "resources", then a "res-" segment, then the path itself.
     * Non-http values are returned trimmed as they are.
     */
    fun extractResourceId(url: String?): String {
        val raw = url?.trim().orEmpty()
        if (raw.isEmpty()) return ""
        // A value that does not start with http is treated as an id already, so "abc123" comes
        // back unchanged.
        if (!raw.startsWith("http", ignoreCase = true)) return raw
        val uriResult = runCatching { Uri.parse(raw) }
        // If parsing throws, the trimmed input is returned as the id.
        val uri: Uri = uriResult.getOrNull() ?: return raw

        val byQueryId = uri.getQueryParameter("id")?.trim().orEmpty()
        if (byQueryId.isNotEmpty()) return byQueryId

        val byQueryResourceId = uri.getQueryParameter("resourceId")?.trim().orEmpty()
        if (byQueryResourceId.isNotEmpty()) return byQueryResourceId

        val byQueryKey = uri.getQueryParameter("key")?.trim().orEmpty()
        if (byQueryKey.isNotEmpty()) return byQueryKey

        val segments = uri.pathSegments
        val resourcesIndex = segments.indexOf("resources")
        // The size check skips this step when "resources" is the last segment, so there is no
        // index past the end.
        if (resourcesIndex >= 0 && segments.size > resourcesIndex + 1) {
            val byPath = segments[resourcesIndex + 1].trim()
            if (byPath.isNotEmpty()) return byPath
        }

        val resSegment = segments.firstOrNull { it.startsWith("res-", ignoreCase = true) }?.trim().orEmpty()
        if (resSegment.isNotEmpty()) return resSegment

        val rawPath = uri.path?.trim()?.removePrefix("/").orEmpty()
        if (rawPath.isNotEmpty()) return rawPath

        return raw
    }

    /** Parses a trimmed numeric id; blank or non-numeric input gives null. */
    fun parseId(raw: String?): Long? {
        val value = raw?.trim().orEmpty()
        if (value.isEmpty()) return null
        // For example, " 0042 " parses to 42, while "12a" or a number beyond the Long range gives
        // null.
        return value.toLongOrNull()
    }
}
