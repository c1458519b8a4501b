/*
 * Retrofit definition of the feedback endpoints: submitting a typed feedback request and listing
 * past submissions. Both are Kotlin-suspend-style methods with a trailing Continuation. Both take
 * caller-supplied headers and return Response<BeanActionResponse<T>>.
 */
package com.obtetro.velravia.marker.android.ui.feedback.net;

import com.obtetro.velravia.marker.android.bean.feedback.BeanFeedbackHistoryApiRecords;
import com.obtetro.velravia.marker.android.bean.feedback.BeanFeedbackSubmitApiRecords;
import com.obtetro.velravia.marker.android.bean.feedback.BeanFeedbackSubmitApiRequest;
import com.obtetro.velravia.marker.module_api.bean.BeanActionResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface FeedbackApiService {

    @POST("/kkr-community/api/v2/feedback/submit")
    Object submitFeedback(
            @HeaderMap @NotNull Map<String, String> headers,
            @Body @NotNull BeanFeedbackSubmitApiRequest body,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanFeedbackSubmitApiRecords>>> continuation
    );

    /**
     * The filter or paging keys come only from the caller's query map, and Retrofit rejects any
     * null entry in it.
     */
    @GET("/kkr-community/api/v2/feedback/list")
    Object queryFeedbackHistory(
            @HeaderMap @NotNull Map<String, String> headers,
            @QueryMap @NotNull Map<String, String> queries,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanFeedbackHistoryApiRecords>>> continuation
    );
}
