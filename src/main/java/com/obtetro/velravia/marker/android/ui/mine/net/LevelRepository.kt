/*
 * Wraps the level endpoints of LevelApiService: reading a profile's growth data and claiming a
 * level task. Each method first checks its input and returns an ApiV2Result.Error without any
 * request when the check fails. Otherwise it builds the query or body with the fixed projectId,
 * builds headers from requestId and the optional token, and runs the service call inside
 * ApiV2Executor.execute.
 */
package com.obtetro.velravia.marker.android.ui.mine.net

import com.obtetro.velravia.marker.android.bean.level.BeanLevelClaimTaskApiRecords
import com.obtetro.velravia.marker.android.bean.level.BeanLevelClaimTaskApiRequest
import com.obtetro.velravia.marker.android.bean.level.BeanLevelGrowthApiRecords
import com.obtetro.velravia.marker.android.net.v2.ApiV2Executor
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.net.v2.AuthNetManager
import com.obtetro.velravia.marker.android.net.v2.RequestHeaders
import java.util.UUID

/**
 * 等级仓库：
 * - 查询等级成长值
 * - 领取等级任务
 */
class LevelRepository(
    private val mApiService: LevelApiService = AuthNetManager.instance.createService(LevelApiService::class.java),
) {

    /**
     * 查询等级成长值信息。
     *
     * query 参数：
     * - projectId（固定）
     * - profileUserId（必填）
     * - scene（固定为 level_page）
     */
    suspend fun queryGrowth(
        profileUserId: String,
        token: String? = null,
        requestId: String = UUID.randomUUID().toString(),
    ): ApiV2Result<BeanLevelGrowthApiRecords> {
        // The id is trimmed before both the check and the query, so " 42 " is sent as "42" and an
        // all-blank id is rejected.
        val normalizedProfileUserId = profileUserId.trim()
        if (normalizedProfileUserId.isEmpty()) {
            return ApiV2Result.Error(message = "profileUserId is empty")
        }

        // The scene value is always SCENE_LEVEL_PAGE, and callers cannot pick another one.
        val query = mapOf(
            "projectId" to "YOUR_PROJECT_ID",
            "profileUserId" to normalizedProfileUserId,
            "scene" to SCENE_LEVEL_PAGE,
        )
        // requestId defaults to a new random UUID for each call unless the caller passes one.
        val headers = RequestHeaders.instance.buildHeaders(
            requestId = requestId,
            token,
        )

        // Whatever ApiV2Result execute produces is returned as is.
        return ApiV2Executor.execute {
            mApiService.queryGrowth(
                headers = headers,
                query = query,
            )
        }
    }

    /**
     * 领取等级任务。
     */
    suspend fun claimTask(
        taskId: Long,
        token: String? = null,
        requestId: String = UUID.randomUUID().toString(),
    ): ApiV2Result<BeanLevelClaimTaskApiRecords> {
        // Zero and negative ids are rejected locally, while any positive id such as 1 is sent.
        if (taskId <= 0L) {
            return ApiV2Result.Error(message = "taskId is invalid")
        }

        // The body carries only projectId, and the task itself travels as the separate taskId
        // argument.
        val body = BeanLevelClaimTaskApiRequest(
            projectId = "YOUR_PROJECT_ID",
        )
        val headers = RequestHeaders.instance.buildHeaders(
            requestId = requestId,
            token,
        )

        return ApiV2Executor.execute {
            mApiService.claimTask(
                headers = headers,
                taskId = taskId,
                body = body,
            )
        }
    }

    companion object {
        /**
         * This is the value queryGrowth sends as the scene query parameter.
         */
        const val SCENE_LEVEL_PAGE = "level_page"
    }
}
