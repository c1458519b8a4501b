/*
 * Declares the Retrofit suspend endpoints for acting on a moment: saving drawing data, liking,
 * collecting, requesting a copy, changing permissions and reporting. Like, collect and
 * request-copy each come as a POST and DELETE pair on one path. The POST sends a
 * BeanRelatedWorkActionRequest body, while the DELETE sends query parameters instead, because
 * Retrofit refuses a body on DELETE. All six of those calls decode into the same
 * BeanRelatedWorkActionApiRecords, so one handler can process either direction. Results come
 * wrapped in Response, which leaves HTTP status checks to the caller.
 */
package com.obtetro.velravia.marker.android.ui.relatedwork.net;

import com.google.gson.JsonElement;
import com.obtetro.velravia.marker.android.bean.relatedwork.BeanRelatedWorkActionApiRecords;
import com.obtetro.velravia.marker.android.bean.relatedwork.BeanRelatedWorkActionRequest;
import com.obtetro.velravia.marker.android.bean.relatedwork.BeanRelatedWorkPermissionApiRecords;
import com.obtetro.velravia.marker.android.bean.relatedwork.BeanRelatedWorkPermissionUpdateRequest;
import com.obtetro.velravia.marker.android.bean.relatedwork.BeanRelatedWorkReportApiRecords;
import com.obtetro.velravia.marker.android.bean.relatedwork.BeanRelatedWorkReportRequest;
import com.obtetro.velravia.marker.android.bean.relatedwork.BeanRelatedWorkSaveDrawTaskRequest;
import com.obtetro.velravia.marker.module_api.bean.BeanActionResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Because encoded is true, momentId goes into each path exactly as given; an id with reserved URL
 * characters must be encoded by the caller, or it will change the path. saveDrawingTask is the
 * only call without a momentId: it posts to a fixed path and returns an unparsed JsonElement that
 * callers read themselves. updateMomentPermission uses PUT with its own request body, and
 * reportMoment uses POST with a report request; each has its own result type. Paths start with a
 * slash, so Retrofit resolves them from the base URL's host and ignores any base path.
 */
public interface RelatedWorkApiService {

    /**
     * 扩展任务上报
     */
    @POST("/kkr-community/api/v2/community/moments/save-drawing")
    Object saveDrawingTask(
            @HeaderMap @NotNull Map<String, String> headerMaps,
            @Body @NotNull BeanRelatedWorkSaveDrawTaskRequest requestBody,
            @NotNull Continuation<? super Response<BeanActionResponse<JsonElement>>> continuation);

    /**
     * 点赞
     */
    @POST("/kkr-community/api/v2/community/moments/{momentId}/like")
    Object likeMoment(
            @HeaderMap @NotNull Map<String, String> headerMaps,
            @Path(value = "momentId", encoded = true) @NotNull String momentId,
            @Body @NotNull BeanRelatedWorkActionRequest requestBody,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanRelatedWorkActionApiRecords>>> continuation);

    /**
     * 取消点赞
     */
    @DELETE("/kkr-community/api/v2/community/moments/{momentId}/like")
    Object cancelLikeMoment(
            @HeaderMap @NotNull Map<String, String> headerMaps,
            @Path(value = "momentId", encoded = true) @NotNull String momentId,
            @QueryMap @NotNull Map<String, String> queryMaps,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanRelatedWorkActionApiRecords>>> continuation);

    /**
     * 收藏
     */
    @POST("/kkr-community/api/v2/community/moments/{momentId}/collect")
    Object collectMoment(
            @HeaderMap @NotNull Map<String, String> headerMaps,
            @Path(value = "momentId", encoded = true) @NotNull String momentId,
            @Body @NotNull BeanRelatedWorkActionRequest requestBody,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanRelatedWorkActionApiRecords>>> continuation);

    /**
     * 取消收藏
     */
    @DELETE("/kkr-community/api/v2/community/moments/{momentId}/collect")
    Object cancelCollectMoment(
            @HeaderMap @NotNull Map<String, String> headerMaps,
            @Path(value = "momentId", encoded = true) @NotNull String momentId,
            @QueryMap @NotNull Map<String, String> queryMaps,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanRelatedWorkActionApiRecords>>> continuation);

    /**
     * 请求扩展
     */
    @POST("/kkr-community/api/v2/community/moments/{momentId}/request-copy")
    Object requestCopyMoment(
            @HeaderMap @NotNull Map<String, String> headerMaps,
            @Path(value = "momentId", encoded = true) @NotNull String momentId,
            @Body @NotNull BeanRelatedWorkActionRequest requestBody,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanRelatedWorkActionApiRecords>>> continuation);

    /**
     * 取消请求扩展
     */
    @DELETE("/kkr-community/api/v2/community/moments/{momentId}/request-copy")
    Object cancelRequestCopyMoment(
            @HeaderMap @NotNull Map<String, String> headerMaps,
            @Path(value = "momentId", encoded = true) @NotNull String momentId,
            @QueryMap @NotNull Map<String, String> queryMaps,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanRelatedWorkActionApiRecords>>> continuation);

    /**
     * 权限变更
     */
    @PUT("/kkr-community/api/v2/community/moments/{momentId}/permissions")
    Object updateMomentPermission(
            @HeaderMap @NotNull Map<String, String> headerMaps,
            @Path(value = "momentId", encoded = true) @NotNull String momentId,
            @Body @NotNull BeanRelatedWorkPermissionUpdateRequest requestBody,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanRelatedWorkPermissionApiRecords>>> continuation);

    /**
     * 举报
     */
    @POST("/kkr-community/api/v2/community/moments/{momentId}/report")
    Object reportMoment(
            @HeaderMap @NotNull Map<String, String> headerMaps,
            @Path(value = "momentId", encoded = true) @NotNull String momentId,
            @Body @NotNull BeanRelatedWorkReportRequest requestBody,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanRelatedWorkReportApiRecords>>> continuation);
}
