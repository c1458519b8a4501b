/*
 * Declares Retrofit endpoints to list, save or update, and delete a user's resources on the
 * community service. Each is a Kotlin suspend function seen from Java, delivering a raw Retrofit
 * Response around a BeanActionResponse envelope through the trailing Continuation. Listing and
 * deletion take free-form query maps, while saving sends a typed request object as the body.
 */
package com.obtetro.velravia.marker.android.ui.userresource.net;

import com.obtetro.velravia.marker.android.bean.userresource.BeanUserResourceDeleteApiRecords;
import com.obtetro.velravia.marker.android.bean.userresource.BeanUserResourceListApiRecords;
import com.obtetro.velravia.marker.android.bean.userresource.BeanUserResourceSaveApiRecords;
import com.obtetro.velravia.marker.android.bean.userresource.BeanUserResourceSaveApiRequest;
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

public interface UserResourceApiService {

    @GET("/kkr-community/api/v2/user-resources/list-by-user")
    Object queryUserResourceList(
        @HeaderMap @NotNull Map<String, String> header,
        @QueryMap @NotNull Map<String, String> map,
        @NotNull Continuation<? super Response<BeanActionResponse<BeanUserResourceListApiRecords>>> continuation);

    /**
     * The request object is serialized into the POST body by whichever converter the Retrofit
     * instance is built with, so its field names must match what that converter emits.
     */
    @POST("/kkr-community/api/v2/user-resources")
    Object saveOrUpdateUserResource(
        @HeaderMap @NotNull Map<String, String> header,
        @Body @NotNull BeanUserResourceSaveApiRequest request,
        @NotNull Continuation<? super Response<BeanActionResponse<BeanUserResourceSaveApiRecords>>> continuation);

    /**
     * Here the header map comes before the path id, unlike the topic endpoints; Retrofit binds by
     * annotation, so parameter order only matters to Java callers.
     */
    @DELETE("/kkr-community/api/v2/user-resources/{productId}")
    Object deleteUserResource(
        @HeaderMap @NotNull Map<String, String> header,
        @Path("productId") @NotNull String productId,
        @QueryMap @NotNull Map<String, String> map,
        @NotNull Continuation<? super Response<BeanActionResponse<BeanUserResourceDeleteApiRecords>>> continuation);

}
