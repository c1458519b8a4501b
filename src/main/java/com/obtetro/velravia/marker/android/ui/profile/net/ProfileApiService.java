/*
 * Declares the Retrofit suspend endpoints for a user's profile: the home summary, a resource
 * summary, three moment lists and an update of basic profile fields. Every read is a GET that
 * takes headers and query parameters as maps. The update sends a request object as a PUT body,
 * serialized by whichever converter the Retrofit instance was built with.
 */
package com.obtetro.velravia.marker.android.ui.profile.net;

import com.obtetro.velravia.marker.android.bean.profile.BeanProfileBasicUpdateApiRecords;
import com.obtetro.velravia.marker.android.bean.profile.BeanProfileBasicUpdateApiRequest;
import com.obtetro.velravia.marker.android.bean.profile.BeanProfileHomeApiRecords;
import com.obtetro.velravia.marker.android.bean.profile.BeanProfileMomentListApiRecords;
import com.obtetro.velravia.marker.android.bean.profile.BeanProfileResourceSummaryApiRecords;
import com.obtetro.velravia.marker.module_api.bean.BeanActionResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

/**
 * Each method answers through a Response, so callers check the HTTP status and body themselves;
 * network and conversion failures are thrown from the suspended call instead.
 */
public interface ProfileApiService {

    /**
     * Builds the profile home request from the given header and query maps, with no path
     * parameters.
     */
    @GET("/kkr-community/api/v2/profile/home")
    Object queryProfileHome(
            @HeaderMap @NotNull Map<String, String> headerMaps,
            @QueryMap @NotNull Map<String, String> params,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanProfileHomeApiRecords>>> continuation);

    /**
     * Uses the same header and query handling as the home request, but decodes a separate resource
     * summary model.
     */
    @GET("/kkr-community/api/v2/profile/resource-summary")
    Object queryProfileResourceSummary(
            @HeaderMap @NotNull Map<String, String> headerMaps,
            @QueryMap @NotNull Map<String, String> params,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanProfileResourceSummaryApiRecords>>> continuation);

    /**
     * Moments, likes and collections all decode into BeanProfileMomentListApiRecords, so one list
     * model and one parsing path serve all three lists.
     */
    @GET("/kkr-community/api/v2/profile/moments")
    Object queryProfileMoments(
            @HeaderMap @NotNull Map<String, String> headerMaps,
            @QueryMap @NotNull Map<String, String> params,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanProfileMomentListApiRecords>>> continuation);

    /**
     * Differs from the moments request only in its path segment.
     */
    @GET("/kkr-community/api/v2/profile/likes")
    Object queryProfileLikes(
            @HeaderMap @NotNull Map<String, String> headerMaps,
            @QueryMap @NotNull Map<String, String> params,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanProfileMomentListApiRecords>>> continuation);

    /**
     * Differs from the moments request only in its path segment.
     */
    @GET("/kkr-community/api/v2/profile/collections")
    Object queryProfileCollections(
            @HeaderMap @NotNull Map<String, String> headerMaps,
            @QueryMap @NotNull Map<String, String> params,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanProfileMomentListApiRecords>>> continuation);

    /**
     * This is the only profile call with a body and no query map; the field names of the request
     * object decide what the converter sends.
     */
    @PUT("/kkr-community/api/v2/profile/basic")
    Object updateProfileBasic(
            @HeaderMap @NotNull Map<String, String> headerMaps,
            @Body @NotNull BeanProfileBasicUpdateApiRequest requestBody,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanProfileBasicUpdateApiRecords>>> continuation);
}
