/*
 * Declares the Retrofit endpoints for reading the community feed, a single moment and its drawing
 * data, and for withdrawing a published moment. Each method takes a Kotlin Continuation as its
 * last parameter and returns Object, which is the shape Retrofit treats as a suspend function, so
 * these methods must be called from a coroutine. Results arrive as a Response wrapping
 * BeanActionResponse, so non-2xx statuses come back as values to inspect rather than as thrown
 * exceptions.
 */
package com.obtetro.velravia.marker.android.ui.moment.net;

import com.google.gson.JsonElement;
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentCancelPublishApiRecords;
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentDrawingApiRecords;
import com.obtetro.velravia.marker.android.bean.moment.BeanMomentFeedApiRecords;
import com.obtetro.velravia.marker.module_api.bean.BeanActionResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Every path starts with a slash, so Retrofit resolves it against the base URL's host and drops
 * any path segment the base URL has. momentId is marked encoded, so it goes into the path exactly
 * as given; an id containing a slash or space must be encoded by the caller first. The detail call
 * yields a raw JsonElement that callers parse themselves. The DELETE sends its extra data as query
 * parameters because Retrofit refuses a body on DELETE.
 */
public interface MomentApiService {

    /**
     * 首页feed流
     */
    @GET("/kkr-community/api/v2/community/feed")
    Object queryHallFeed(
            @HeaderMap @NotNull Map<String, String> headerMaps,
            @QueryMap @NotNull Map<String, String> queryMaps,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanMomentFeedApiRecords>>> continuation);

    /**
     * 画作详情
     */
    @GET("/kkr-community/api/v2/community/moments/{momentId}")
    Object queryMomentDetail(
            @HeaderMap @NotNull Map<String, String> headerMaps,
            @Path(value = "momentId", encoded = true) @NotNull String momentId,
            @QueryMap @NotNull Map<String, String> queryMaps,
            @NotNull Continuation<? super Response<BeanActionResponse<JsonElement>>> continuation);

    /**
     * 画作绘制信息
     */
    @GET("/kkr-community/api/v2/community/moments/{momentId}/drawing")
    Object queryMomentDrawingInfo(
            @HeaderMap @NotNull Map<String, String> headerMaps,
            @Path(value = "momentId", encoded = true) @NotNull String momentId,
            @QueryMap @NotNull Map<String, String> queryMaps,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanMomentDrawingApiRecords>>> continuation);

    /**
     * 撤销发布
     */
    @DELETE("/kkr-community/api/v2/community/moments/{momentId}")
    Object cancelPublishMoment(
            @HeaderMap @NotNull Map<String, String> headerMaps,
            @Path(value = "momentId", encoded = true) @NotNull String momentId,
            @QueryMap @NotNull Map<String, String> queryMaps,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanMomentCancelPublishApiRecords>>> continuation);
}
