/*
 * Declares Retrofit GET endpoints for searching moments and users and for fetching recommended
 * keywords. Each method is a Kotlin suspend function seen from Java: the trailing Continuation
 * receives the result, and the Object return is either that result or the coroutine suspension
 * marker. Each reply is the raw Retrofit Response around a BeanActionResponse envelope, so the
 * caller checks HTTP status and body itself.
 */
package com.obtetro.velravia.marker.android.ui.search.net;

import com.obtetro.velravia.marker.android.bean.search.BeanSearchMomentListApiRecords;
import com.obtetro.velravia.marker.android.bean.search.BeanSearchRecommendKeywordsApiRecords;
import com.obtetro.velravia.marker.android.bean.search.BeanSearchUserListApiRecords;
import com.obtetro.velravia.marker.module_api.bean.BeanActionResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;

public interface SearchApiService {

    @GET("/kkr-community/api/v2/search/moments")
    Object querySearchMoments(
        @HeaderMap @NotNull Map<String, String> header,
        @QueryMap @NotNull Map<String, String> map,
        @NotNull Continuation<? super Response<BeanActionResponse<BeanSearchMomentListApiRecords>>> continuation);

    @GET("/kkr-community/api/v2/search/users")
    Object querySearchUsers(
        @HeaderMap @NotNull Map<String, String> header,
        @QueryMap @NotNull Map<String, String> map,
        @NotNull Continuation<? super Response<BeanActionResponse<BeanSearchUserListApiRecords>>> continuation);

    /**
     * Query keys are not fixed by this interface; Retrofit appends every entry of the map to the
     * URL as a query parameter.
     */
    @GET("/kkr-community/api/v2/search/keywords/recommend")
    Object queryRecommendKeywords(
        @HeaderMap @NotNull Map<String, String> header,
        @QueryMap @NotNull Map<String, String> map,
        @NotNull Continuation<? super Response<BeanActionResponse<BeanSearchRecommendKeywordsApiRecords>>> continuation);

}
