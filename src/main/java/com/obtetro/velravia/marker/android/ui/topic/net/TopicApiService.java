/*
 * Declares Retrofit GET endpoints for community topics: recommendations, search, one topic's
 * detail and the moment feed inside a topic. All are Kotlin suspend functions seen from Java, so
 * results arrive through the trailing Continuation as a raw Retrofit Response wrapping a
 * BeanActionResponse envelope. Headers and query parameters are passed as free-form maps.
 */
package com.obtetro.velravia.marker.android.ui.topic.net;

import com.obtetro.velravia.marker.android.bean.moment.BeanMomentFeedApiRecords;
import com.obtetro.velravia.marker.android.bean.topic.BeanTopicRecommendApiRecords;
import com.obtetro.velravia.marker.android.bean.topic.BeanTopicSearchApiRecords;
import com.obtetro.velravia.marker.android.bean.topic.BeanTopicSummaryApiItem;
import com.obtetro.velravia.marker.module_api.bean.BeanActionResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface TopicApiService {

    @GET("/kkr-community/api/v2/community/topics/recommend")
    Object queryRecommendTopics(
        @HeaderMap @NotNull Map<String, String> header,
        @QueryMap @NotNull Map<String, String> map,
        @NotNull Continuation<? super Response<BeanActionResponse<BeanTopicRecommendApiRecords>>> continuation);

    @GET("/kkr-community/api/v2/community/topics/search")
    Object searchTopics(
        @HeaderMap @NotNull Map<String, String> header,
        @QueryMap @NotNull Map<String, String> map,
        @NotNull Continuation<? super Response<BeanActionResponse<BeanTopicSearchApiRecords>>> continuation);

    /**
     * Retrofit URL-encodes topicId before putting it into the {topicId} segment, so an id
     * containing a slash or space still stays one path segment.
     */
    @GET("/kkr-community/api/v2/community/topics/{topicId}")
    Object queryTopicDetail(
        @Path("topicId") @NotNull String topicId,
        @HeaderMap @NotNull Map<String, String> header,
        @QueryMap @NotNull Map<String, String> map,
        @NotNull Continuation<? super Response<BeanActionResponse<BeanTopicSummaryApiItem>>> continuation);

    /**
     * Uses the same path scheme as queryTopicDetail but returns the topic's moments as a
     * BeanMomentFeedApiRecords feed; any paging parameters travel in the query map.
     */
    @GET("/kkr-community/api/v2/community/topics/{topicId}/moments")
    Object queryTopicMomentList(
        @Path("topicId") @NotNull String topicId,
        @HeaderMap @NotNull Map<String, String> header,
        @QueryMap @NotNull Map<String, String> map,
        @NotNull Continuation<? super Response<BeanActionResponse<BeanMomentFeedApiRecords>>> continuation);
}
