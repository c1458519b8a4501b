/*
 * Declares the suspend Retrofit calls for the social graph: listing fans, listing followed users,
 * and following or unfollowing one user. The two lists share one records type. Follow and unfollow
 * share both path and records type, and only POST versus DELETE tells them apart. Every call takes
 * per-call headers and returns the raw Response for the caller to inspect.
 */
package com.obtetro.velravia.marker.android.ui.mine.net

import com.obtetro.velravia.marker.android.bean.relationship.BeanRelationshipFollowActionApiRecords
import com.obtetro.velravia.marker.android.bean.relationship.BeanRelationshipFollowActionRequest
import com.obtetro.velravia.marker.android.bean.relationship.BeanRelationshipUserListApiRecords
import com.obtetro.velravia.marker.module_api.bean.BeanActionResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Fans, following and follow/unfollow endpoints used by RelationshipRepository.
 */
interface RelationshipApiService {

    /**
     * Paging or filter values go in the query map; the records type is the same one the following
     * list returns.
     */
    @GET("/kkr-community/api/v2/profile/fans")
    suspend fun queryFanUserList(
        @HeaderMap headers: Map<String, String>,
        @QueryMap query: Map<String, String>
    ): Response<BeanActionResponse<BeanRelationshipUserListApiRecords>>

    @GET("/kkr-community/api/v2/profile/following-users")
    suspend fun queryFollowingUserList(
        @HeaderMap headers: Map<String, String>,
        @QueryMap query: Map<String, String>
    ): Response<BeanActionResponse<BeanRelationshipUserListApiRecords>>

    /**
     * targetUserId is a String here, unlike the Long taskId in LevelApiService, and Retrofit
     * URL-encodes it into the path.
     */
    @POST("/kkr-community/api/v2/profile/users/{targetUserId}/follow")
    suspend fun followUser(
        @HeaderMap headers: Map<String, String>,
        @Path("targetUserId") targetUserId: String,
        @Body body: BeanRelationshipFollowActionRequest
    ): Response<BeanActionResponse<BeanRelationshipFollowActionApiRecords>>

    @DELETE("/kkr-community/api/v2/profile/users/{targetUserId}/follow")
    suspend fun cancelFollowUser(
        @HeaderMap headers: Map<String, String>,
        @Path("targetUserId") targetUserId: String,
        @QueryMap query: Map<String, String>
    ): Response<BeanActionResponse<BeanRelationshipFollowActionApiRecords>>
}
