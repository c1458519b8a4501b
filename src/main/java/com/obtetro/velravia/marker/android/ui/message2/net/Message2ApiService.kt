package com.obtetro.velravia.marker.android.ui.message2.net

import com.obtetro.velravia.marker.android.bean.message2.BeanMessage2ChannelSummaryApiRecords
import com.obtetro.velravia.marker.android.bean.message2.BeanMessage2ListApiRecords
import com.obtetro.velravia.marker.android.bean.message2.BeanMessage2ReadAllApiRecords
import com.obtetro.velravia.marker.android.bean.message2.BeanMessage2ReadAllRequest
import com.obtetro.velravia.marker.module_api.bean.BeanActionResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Message channels (unread counts), per-channel list and read-all, used by Message2Repository.
 */
interface Message2ApiService {

    @GET("/kkr-community/api/v2/message/channels")
    suspend fun queryMessageChannelSummary(
        @HeaderMap headers: Map<String, String>,
        @QueryMap query: Map<String, String>
    ): Response<BeanActionResponse<BeanMessage2ChannelSummaryApiRecords?>>

    @GET("/kkr-community/api/v2/message/list")
    suspend fun queryMessageList(
        @HeaderMap headers: Map<String, String>,
        @QueryMap query: Map<String, String>
    ): Response<BeanActionResponse<BeanMessage2ListApiRecords?>>

    @POST("/kkr-community/api/v2/message/read-all")
    suspend fun readAllMessageChannel(
        @HeaderMap headers: Map<String, String>,
        @Body body: BeanMessage2ReadAllRequest
    ): Response<BeanActionResponse<BeanMessage2ReadAllApiRecords?>>
}
