/*
 * Builds and sends the network requests behind a user profile: home data, moments, likes,
 * collections, a resource summary and a basic-profile update. Each public method gets headers from
 * RequestHeaders using a trace id and an optional token. It then turns its loose arguments into an
 * ordered query map or a request body and passes both to one ProfileApiService call inside
 * ApiV2Executor.execute, which yields the ApiV2Result. Free-text arguments are trimmed and left
 * out when blank, while enumerated ones are forced onto a fixed set by the normalize helpers.
 * Methods that require a profile user id return an Error for a blank one before building headers
 * or calling the service.
 */
package com.obtetro.velravia.marker.android.ui.profile.net

import com.obtetro.velravia.marker.android.bean.profile.BeanProfileBasicUpdateApiRecords
import com.obtetro.velravia.marker.android.bean.profile.BeanProfileBasicUpdateApiRequest
import com.obtetro.velravia.marker.android.bean.profile.BeanProfileHomeApiRecords
import com.obtetro.velravia.marker.android.bean.profile.BeanProfileMomentListApiRecords
import com.obtetro.velravia.marker.android.bean.profile.BeanProfileResourceSummaryApiRecords
import com.obtetro.velravia.marker.android.net.v2.ApiV2Executor
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.net.v2.AuthNetManager
import com.obtetro.velravia.marker.android.net.v2.RequestHeaders
import java.util.UUID

/**
 * The service defaults to one created by AuthNetManager, and passing a different ProfileApiService
 * here makes every fetch and update use it instead.
 */
class ProfileRepository(
    private val apiService: ProfileApiService = AuthNetManager.instance.createService(ProfileApiService::class.java)
) {

    /**
     * The TYPE values are the only statuses normalizeType keeps, and the BUSINESS names are the
     * only values normalizeBusinessType keeps; SORT and SCENE hold the fallbacks of their
     * normalizers.
     */
    companion object {
        const val DEFAULT_PAGE_SIZE = 20
        const val MAX_PAGE_SIZE = 50
        const val TYPE_ONE = 1
        const val TYPE_TWO = 2
        const val TYPE_THREE = 3
        const val BUSINESS_TEMPLATE = "Template"
        const val BUSINESS_FREE_CREATOR = "FreeCreator"
        const val BUSINESS_ALBUM = "Album"
        const val SORT_HOT = "hot"
        const val SORT_LATEST = "latest"
        const val SCENE_PROFILE = "profile"
        const val SCENE_HALL = "hall"
    }

    private fun buildMomentsQuery(
        profileUserId: String,
        businessType: String?,
        type: String?,
        status: Int?,
        cursor: String?,
        size: Int
    ): MutableMap<String, String> {
        // A linked map keeps parameters in insertion order, and returning it as mutable lets
        // fetchMoments append sort after the shared fields.
        return linkedMapOf<String, String>().apply {
            put("projectId", "1549315767652646913")
            put("profileUserId", profileUserId)
            // The page size is clamped before sending, so 0 or a negative value becomes 1 and 200
            // becomes 50.
            put("size", size.coerceIn(1, MAX_PAGE_SIZE).toString())
            // A blank or whitespace-only cursor is omitted from the query rather than sent as an
            // empty value; the same applies to businessType and type.
            cursor?.trim()?.takeIf { it.isNotEmpty() }?.let { put("cursor", it) }
            businessType?.trim()?.takeIf { it.isNotEmpty() }?.let { put("businessType", it) }
            type?.trim()?.takeIf { it.isNotEmpty() }?.let { put("type", it) }
            // Status is sent only when non-null; fetchCollections passes null, so its query has no
            // status key.
            status?.let { put("status", it.toString()) }
        }
    }

    private fun buildLikesQuery(
        profileUserId: String,
        businessType: String?,
        cursor: String?,
        size: Int
    ): MutableMap<String, String> {
        // Unlike the moments query, this one has no type or status key, and size is put before
        // profileUserId.
        return linkedMapOf<String, String>().apply {
            put("projectId", "1549315767652646913")
            put("size", size.coerceIn(1, MAX_PAGE_SIZE).toString())
            put("profileUserId", profileUserId)
            cursor?.trim()?.takeIf { it.isNotEmpty() }?.let { put("cursor", it) }
            businessType?.trim()?.takeIf { it.isNotEmpty() }?.let { put("businessType", it) }
        }
    }

    /**
     * Any value other than 1 or 2, including null, 0 or 7, maps to TYPE_THREE, so the result is
     * never null.
     */
    private fun normalizeType(type: Int?): Int {
        return when (type) {
            TYPE_ONE -> TYPE_ONE
            TYPE_TWO -> TYPE_TWO
            else -> TYPE_THREE
        }
    }

    private fun normalizeBusinessType(businessType: String?): String? {
        // Matching is case-sensitive after trimming: " Album " gives "Album", but "album" gives
        // null, which buildMomentsQuery then leaves out.
        return when (val trimmed = businessType?.trim()) {
            BUSINESS_TEMPLATE, BUSINESS_FREE_CREATOR, BUSINESS_ALBUM -> trimmed
            else -> null
        }
    }

    private fun normalizeSort(sort: String?): String {
        // Matching ignores case and surrounding spaces, so " HOT " gives "hot", while null or
        // "new" gives "latest".
        return if (sort?.trim()?.lowercase() == SORT_HOT) SORT_HOT else SORT_LATEST
    }

    private fun normalizeScene(scene: String?): String {
        // Only a trimmed, case-insensitive "hall" selects the hall scene; null and every other
        // value give "profile".
        return if (scene?.trim()?.lowercase() == SCENE_HALL) SCENE_HALL else SCENE_PROFILE
    }

    suspend fun fetchCollections(
        profileUserId: String,
        businessType: String? = null,
        cursor: String? = null,
        size: Int = DEFAULT_PAGE_SIZE,
        token: String? = null,
        traceId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanProfileMomentListApiRecords> {
        val normalizedProfileUserId = profileUserId.trim()
        // The id is checked after trimming, so "   " counts as empty, and no headers are built and
        // no request is made.
        if (normalizedProfileUserId.isEmpty()) {
            return ApiV2Result.Error(null, "profileUserId is empty")
        }
        // The default traceId is a fresh random UUID per call, so separate calls carry different
        // ids unless the caller passes one.
        val headers = RequestHeaders.instance.buildHeaders(traceId, token)
        val query = buildMomentsQuery(
            profileUserId = normalizedProfileUserId,
            businessType = businessType,
            type = null,
            status = null,
            cursor = cursor,
            size = size
        )
        return ApiV2Executor.execute {
            apiService.queryProfileCollections(
                headers,
                query
            )
        }
    }

    suspend fun fetchHome(
        profileUserId: String,
        includeTabs: String? = null,
        token: String? = null,
        traceId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanProfileHomeApiRecords> {
        val normalizedProfileUserId = profileUserId.trim()
        if (normalizedProfileUserId.isEmpty()) {
            return ApiV2Result.Error(null, "profileUserId is empty")
        }
        val headers = RequestHeaders.instance.buildHeaders(traceId, token)
        // Home takes no paging, so this query has only the project id, the profile user id and an
        // optional includeTabs.
        val query = linkedMapOf<String, String>().apply {
            put("projectId", "1549315767652646913")
            put("profileUserId", normalizedProfileUserId)
            includeTabs?.trim()?.takeIf { it.isNotEmpty() }?.let { put("includeTabs", it) }
        }
        return ApiV2Executor.execute {
            apiService.queryProfileHome(
                headers,
                query
            )
        }
    }

    suspend fun fetchLikes(
        profileUserId: String,
        businessType: String? = null,
        cursor: String? = null,
        size: Int = DEFAULT_PAGE_SIZE,
        token: String? = null,
        traceId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanProfileMomentListApiRecords> {
        val normalizedProfileUserId = profileUserId.trim()
        if (normalizedProfileUserId.isEmpty()) {
            return ApiV2Result.Error(null, "profileUserId is empty")
        }
        val headers = RequestHeaders.instance.buildHeaders(traceId, token)
        val query = buildLikesQuery(
            profileUserId = normalizedProfileUserId,
            businessType = businessType,
            cursor = cursor,
            size = size
        )
        return ApiV2Executor.execute {
            apiService.queryProfileLikes(
                headers,
                query
            )
        }
    }

    suspend fun fetchMoments(
        profileUserId: String,
        sort: String? = null,
        businessType: String? = null,
        type: String? = null,
        status: Int? = TYPE_THREE,
        cursor: String? = null,
        size: Int = DEFAULT_PAGE_SIZE,
        token: String? = null,
        traceId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanProfileMomentListApiRecords> {
        val normalizedProfileUserId = profileUserId.trim()
        if (normalizedProfileUserId.isEmpty()) {
            return ApiV2Result.Error(null, "profileUserId is empty")
        }
        val headers = RequestHeaders.instance.buildHeaders(traceId, token)
        val normalizedSort = normalizeSort(sort)
        // The string type goes through normalizeBusinessType, so only the three business names
        // survive as the type parameter. Status goes through normalizeType, so the default
        // TYPE_THREE, an explicit null and any unknown number are all sent as 3.
        val query = buildMomentsQuery(
            profileUserId = normalizedProfileUserId,
            businessType = businessType,
            type = normalizeBusinessType(type),
            status = normalizeType(status),
            cursor = cursor,
            size = size
        ).apply {
            // Sort is added last, after the shared fields, and it is always present because
            // normalizeSort never returns null.
            put("sort", normalizedSort)
        }
        return ApiV2Executor.execute {
            apiService.queryProfileMoments(
                headers,
                query
            )
        }
    }

    suspend fun fetchResourceSummary(
        profileUserId: String? = null,
        scene: String? = null,
        token: String? = null,
        traceId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanProfileResourceSummaryApiRecords> {
        // There is no blank-id check here: a null or blank profileUserId is simply left out of the
        // query, while scene is sent in every case.
        val headers = RequestHeaders.instance.buildHeaders(traceId, token)
        val query = linkedMapOf<String, String>().apply {
            put("projectId", "1549315767652646913")
            profileUserId?.trim()
                ?.takeIf { it.isNotEmpty() }
                ?.let { put("profileUserId", it) }
            put("scene", normalizeScene(scene))
        }
        return ApiV2Executor.execute {
            apiService.queryProfileResourceSummary(
                headers,
                query
            )
        }
    }

    suspend fun updateBasicProfile(
        nickname: String? = null,
        avatar: String? = null,
        intro: String? = null,
        gender: String? = null,
        birthday: String? = null,
        location: String? = null,
        token: String? = null,
        traceId: String = UUID.randomUUID().toString()
    ): ApiV2Result<BeanProfileBasicUpdateApiRecords> {
        // Each blank field becomes null. Avatar is sent as avatarResourceId and intro as
        // introduction, and the project id is fixed in the body instead of being passed in a
        // query.
        val body = BeanProfileBasicUpdateApiRequest(
            projectId = "1549315767652646913",
            nickname = nickname?.trim()?.takeIf { it.isNotEmpty() },
            avatarResourceId = avatar?.trim()?.takeIf { it.isNotEmpty() },
            introduction = intro?.trim()?.takeIf { it.isNotEmpty() },
            gender = gender?.trim()?.takeIf { it.isNotEmpty() },
            birthday = birthday?.trim()?.takeIf { it.isNotEmpty() },
            location = location?.trim()?.takeIf { it.isNotEmpty() }
        )
        // No field is required, so a call with every argument null or blank still sends a body
        // holding only the project id.
        val headers = RequestHeaders.instance.buildHeaders(traceId, token)
        return ApiV2Executor.execute {
            apiService.updateProfileBasic(
                headers,
                body
            )
        }
    }
}
