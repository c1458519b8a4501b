/*
 * Wraps the fans, following, follow and unfollow endpoints of RelationshipApiService. Every public
 * method trims and checks its user id first, and returns an ApiV2Result.Error with no request when
 * the id is blank. It then builds a query map or a body, builds headers from requestId and the
 * optional token, and hands the service call to ApiV2Executor.execute. The two list queries share
 * buildQueryParams, which fixes projectId, clamps the page size and adds the cursor only when it
 * is not blank. The optional clientRequestId goes in the body for follow but in the query for
 * cancelFollow.
 */
package com.obtetro.velravia.marker.android.ui.mine.net

import com.obtetro.velravia.marker.android.bean.relationship.BeanRelationshipFollowActionApiRecords
import com.obtetro.velravia.marker.android.bean.relationship.BeanRelationshipFollowActionRequest
import com.obtetro.velravia.marker.android.bean.relationship.BeanRelationshipUserListApiRecords
import com.obtetro.velravia.marker.android.net.v2.ApiV2Executor
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.net.v2.AuthNetManager
import com.obtetro.velravia.marker.android.net.v2.RequestHeaders
import java.util.UUID

/**
 * 粉丝尼/关注/被关注接口仓库。
 *
 * 职责：
 * - 内部固定 projectId
 * - 构造 `profileUserId/cursor/size` 查询参数
 * - 统一复用 `RequestHeaders + ApiV2Executor`
 */
class RelationshipRepository(
    private val mApiService: RelationshipApiService = AuthNetManager.instance.createService(RelationshipApiService::class.java),
) {

    /**
     * Fetches one page of the fans of profileUserId. A null or blank cursor leaves the cursor
     * parameter out, and size is clamped by buildQueryParams.
     */
    suspend fun queryFans(
        profileUserId: String,
        cursor: String? = null,
        size: Int = DEFAULT_PAGE_SIZE,
        token: String? = null,
        requestId: String = UUID.randomUUID().toString(),
    ): ApiV2Result<BeanRelationshipUserListApiRecords> {
        // Only the trimmed id is checked and sent, so surrounding blanks never reach the query.
        val normalizedProfileUserId = profileUserId.trim()
        if (normalizedProfileUserId.isEmpty()) {
            return ApiV2Result.Error(message = "profileUserId is empty")
        }
        val query = buildQueryParams(
            profileUserId = normalizedProfileUserId,
            cursor = cursor,
            size = size,
        )
        val headers = RequestHeaders.instance.buildHeaders(
            requestId = requestId,
            token,
        )
        // Whatever ApiV2Result execute produces is returned as is.
        return ApiV2Executor.execute {
            mApiService.queryFanUserList(
                headers = headers,
                query = query,
            )
        }
    }

    /**
     * This follows the same steps and uses the same query shape as queryFans, and only the service
     * call, queryFollowingUserList, differs.
     */
    suspend fun queryFollowing(
        profileUserId: String,
        cursor: String? = null,
        size: Int = DEFAULT_PAGE_SIZE,
        token: String? = null,
        requestId: String = UUID.randomUUID().toString(),
    ): ApiV2Result<BeanRelationshipUserListApiRecords> {
        val normalizedProfileUserId = profileUserId.trim()
        if (normalizedProfileUserId.isEmpty()) {
            return ApiV2Result.Error(message = "profileUserId is empty")
        }
        val query = buildQueryParams(
            profileUserId = normalizedProfileUserId,
            cursor = cursor,
            size = size,
        )
        val headers = RequestHeaders.instance.buildHeaders(
            requestId = requestId,
            token,
        )
        return ApiV2Executor.execute {
            mApiService.queryFollowingUserList(
                headers = headers,
                query = query,
            )
        }
    }

    /**
     * 关注用户。
     *
     * - body: `clientRequestId`（可选，去除空白后为空则不传）
     */
    suspend fun follow(
        targetUserId: String,
        clientRequestId: String? = null,
        token: String? = null,
        requestId: String = UUID.randomUUID().toString(),
    ): ApiV2Result<BeanRelationshipFollowActionApiRecords> {
        // The trimmed id is what is passed as targetUserId to the service.
        val normalizedTargetUserId = targetUserId.trim()
        if (normalizedTargetUserId.isEmpty()) {
            return ApiV2Result.Error(message = "targetUserId is empty")
        }
        // A null, empty or blank clientRequestId becomes null in the body, and " abc " is sent as
        // "abc".
        val body = BeanRelationshipFollowActionRequest(
            clientRequestId = clientRequestId?.trim()?.takeIf { it.isNotEmpty() },
        )
        val headers = RequestHeaders.instance.buildHeaders(
            requestId = requestId,
            token,
        )
        // Whatever ApiV2Result execute produces is returned as is.
        return ApiV2Executor.execute {
            mApiService.followUser(
                headers = headers,
                targetUserId = normalizedTargetUserId,
                body = body,
            )
        }
    }

    /**
     * 取消关注用户。
     *
     * - query: `projectId`（固定）+ `clientRequestId`（可选）
     */
    suspend fun cancelFollow(
        targetUserId: String,
        clientRequestId: String? = null,
        token: String? = null,
        requestId: String = UUID.randomUUID().toString(),
    ): ApiV2Result<BeanRelationshipFollowActionApiRecords> {
        val normalizedTargetUserId = targetUserId.trim()
        if (normalizedTargetUserId.isEmpty()) {
            return ApiV2Result.Error(message = "targetUserId is empty")
        }
        // linkedMapOf keeps insertion order, so projectId always comes before clientRequestId.
        val query = linkedMapOf<String, String>()
        query["projectId"] = "YOUR_PROJECT_ID"
        // clientRequestId is added only when it is non-blank after trimming, and otherwise the
        // query holds projectId alone.
        clientRequestId?.trim()?.takeIf { it.isNotEmpty() }?.let { query["clientRequestId"] = it }
        val headers = RequestHeaders.instance.buildHeaders(
            requestId = requestId,
            token,
        )
        return ApiV2Executor.execute {
            mApiService.cancelFollowUser(
                headers = headers,
                targetUserId = normalizedTargetUserId,
                query = query,
            )
        }
    }

    /**
     * Builds the list query shared by queryFans and queryFollowing. profileUserId must already be
     * trimmed and non-empty, which both callers check before calling.
     */
    private fun buildQueryParams(
        profileUserId: String,
        cursor: String?,
        size: Int,
    ): Map<String, String> {
        val query = linkedMapOf<String, String>()
        query["projectId"] = "YOUR_PROJECT_ID"
        query["profileUserId"] = profileUserId
        // Sizes out of range are clamped rather than rejected: 0 or -5 becomes 1, 80 becomes 50,
        // and 20 stays 20.
        query["size"] = size.coerceIn(1, MAX_PAGE_SIZE).toString()
        // A blank cursor counts as absent, so "   " leaves the key out just as null does.
        cursor
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?.let { query["cursor"] = it }
        return query
    }

    companion object {
        /**
         * This is the default size for both list queries when the caller passes none.
         */
        const val DEFAULT_PAGE_SIZE: Int = 20

        /**
         * This is the upper clamp bound used in buildQueryParams, where the lower bound of 1 is
         * written inline.
         */
        const val MAX_PAGE_SIZE: Int = 50
    }
}
