/*
 * Declares the Retrofit suspend endpoints for publishing a new moment and editing an existing one.
 * Each sends a request object as the body and returns a Response around BeanActionResponse.
 */
package com.obtetro.velravia.marker.android.ui.release.net;

import com.obtetro.velravia.marker.android.bean.release.BeanReleaseMomentInfoUpdateApiRecords;
import com.obtetro.velravia.marker.android.bean.release.BeanReleaseMomentInfoUpdateRequest;
import com.obtetro.velravia.marker.android.bean.release.BeanReleasePublishApiRecords;
import com.obtetro.velravia.marker.android.bean.release.BeanReleasePublishApiRequest;
import com.obtetro.velravia.marker.module_api.bean.BeanActionResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ReleaseWorkApiService {
    /**
     * Takes no momentId, so the body alone describes what is published, and the call posts to a
     * fixed path.
     */
    @POST("/kkr-community/api/v2/community/moments/publish")
    Object publishMoment(
            @HeaderMap @NotNull Map<String, String> headerMaps,
            @Body @NotNull BeanReleasePublishApiRequest requestBody,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanReleasePublishApiRecords>>> continuation);

    /**
     * Shares its path with cancelPublishMoment in MomentApiService but uses PUT with a body where
     * that one uses DELETE. momentId is encoded, so pass it already URL-safe.
     */
    @PUT("/kkr-community/api/v2/community/moments/{momentId}")
    Object updateMoment(
            @HeaderMap @NotNull Map<String, String> headerMaps,
            @Path(value = "momentId", encoded = true) @NotNull String momentId,
            @Body @NotNull BeanReleaseMomentInfoUpdateRequest requestBody,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanReleaseMomentInfoUpdateApiRecords>>> continuation);
}
