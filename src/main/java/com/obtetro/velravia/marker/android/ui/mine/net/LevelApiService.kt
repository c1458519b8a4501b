/*
 * Declares the two suspend Retrofit calls behind the growth data: one reads the profile's growth
 * and one claims a single task. Both take per-call headers and return the raw Response, so the
 * caller checks the status and the BeanActionResponse itself.
 */
package com.obtetro.velravia.marker.android.ui.mine.net

import com.obtetro.velravia.marker.android.bean.level.BeanLevelClaimTaskApiRecords
import com.obtetro.velravia.marker.android.bean.level.BeanLevelClaimTaskApiRequest
import com.obtetro.velravia.marker.android.bean.level.BeanLevelGrowthApiRecords
import com.obtetro.velravia.marker.module_api.bean.BeanActionResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Growth (level, cards, tasks) and task-claim endpoints used by LevelRepository.
 */
interface LevelApiService {

    /**
     * The leading slash makes this path absolute, so it replaces any path part of the Retrofit
     * base URL.
     */
    @GET("/kkr-community/api/v2/profile/growth")
    suspend fun queryGrowth(
        @HeaderMap headers: Map<String, String>,
        @QueryMap query: Map<String, String>
    ): Response<BeanActionResponse<BeanLevelGrowthApiRecords>>

    /**
     * taskId is a Long written into the path as text, so 42 gives .../tasks/42/claim; the body
     * bean is sent as well.
     */
    @POST("/kkr-community/api/v2/profile/growth/tasks/{taskId}/claim")
    suspend fun claimTask(
        @HeaderMap headers: Map<String, String>,
        @Path("taskId") taskId: Long,
        @Body body: BeanLevelClaimTaskApiRequest
    ): Response<BeanActionResponse<BeanLevelClaimTaskApiRecords>>
}
