/*
 * Retrofit definition of the comment endpoints, as Kotlin-suspend-style methods that take a
 * trailing Continuation and return Object. Publish and reply send typed request beans as the body.
 * List queries and cancel actions pass their parameters through a QueryMap, and Retrofit rejects
 * any null key or value in it. Per-comment actions put the id into the path. Retrofit URL-encodes
 * that id because encoded is not set.
 */
package com.obtetro.velravia.marker.android.ui.comment.net;

import com.obtetro.velravia.marker.android.bean.comment.BeanCommentActionApiRecords;
import com.obtetro.velravia.marker.android.bean.comment.BeanCommentActionApiRequest;
import com.obtetro.velravia.marker.android.bean.comment.BeanCommentListApiRecords;
import com.obtetro.velravia.marker.android.bean.comment.BeanCommentPublishApiRecords;
import com.obtetro.velravia.marker.android.bean.comment.BeanCommentPublishApiRequest;
import com.obtetro.velravia.marker.android.bean.comment.BeanCommentReplyApiRecords;
import com.obtetro.velravia.marker.android.bean.comment.BeanCommentReplyApiRequest;
import com.obtetro.velravia.marker.android.bean.comment.BeanCommentReplyListApiRecords;
import com.obtetro.velravia.marker.module_api.bean.BeanActionResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface CommentApiService {

    @POST("/kkr-community/api/v2/comment/publish")
    Object publishComment(
            @HeaderMap @NotNull Map<String, String> headers,
            @Body @NotNull BeanCommentPublishApiRequest body,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanCommentPublishApiRecords>>> continuation
    );

    @GET("/kkr-community/api/v2/comment/list")
    Object queryCommentList(
            @HeaderMap @NotNull Map<String, String> headers,
            @QueryMap @NotNull Map<String, String> queries,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanCommentListApiRecords>>> continuation
    );

    /**
     * Targets the same path as cancelLikeComment. Only the HTTP method separates adding a like
     * (POST with a body) from removing it (DELETE with query parameters).
     */
    @POST("/kkr-community/api/v2/comment/{commentId}/like")
    Object likeComment(
            @Path("commentId") @NotNull String commentId,
            @HeaderMap @NotNull Map<String, String> headers,
            @Body @NotNull BeanCommentActionApiRequest body,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanCommentActionApiRecords>>> continuation
    );

    /**
     * Same pairing as likeComment: POST sets the unlike, and DELETE on this path through
     * cancelUnlikeComment clears it.
     */
    @POST("/kkr-community/api/v2/comment/{commentId}/unlike")
    Object unlikeComment(
            @Path("commentId") @NotNull String commentId,
            @HeaderMap @NotNull Map<String, String> headers,
            @Body @NotNull BeanCommentActionApiRequest body,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanCommentActionApiRecords>>> continuation
    );

    /**
     * DELETE carries no body here, so any parameters the server needs must go into the query map.
     */
    @DELETE("/kkr-community/api/v2/comment/{commentId}/like")
    Object cancelLikeComment(
            @Path("commentId") @NotNull String commentId,
            @HeaderMap @NotNull Map<String, String> headers,
            @QueryMap @NotNull Map<String, String> queries,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanCommentActionApiRecords>>> continuation
    );

    @DELETE("/kkr-community/api/v2/comment/{commentId}/unlike")
    Object cancelUnlikeComment(
            @Path("commentId") @NotNull String commentId,
            @HeaderMap @NotNull Map<String, String> headers,
            @QueryMap @NotNull Map<String, String> queries,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanCommentActionApiRecords>>> continuation
    );

    @POST("/kkr-community/api/v2/comment/reply")
    Object replyComment(
            @HeaderMap @NotNull Map<String, String> headers,
            @Body @NotNull BeanCommentReplyApiRequest body,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanCommentReplyApiRecords>>> continuation
    );

    /**
     * Paged or filtered reply listing. Which keys are sent is decided entirely by the caller's
     * query map.
     */
    @GET("/kkr-community/api/v2/comment/replies")
    Object queryReplyList(
            @HeaderMap @NotNull Map<String, String> headers,
            @QueryMap @NotNull Map<String, String> queries,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanCommentReplyListApiRecords>>> continuation
    );
}
