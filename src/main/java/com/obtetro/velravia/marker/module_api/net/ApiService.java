/*
 * Declares Retrofit endpoints for the kkrapi service: catalog lists (business packages,
 * categories, extension categories, languages, banners), a statistics upload and a click-resource
 * query. The list calls are Kotlin suspend functions that send projectId, usually platform, and a
 * timestamp as query parameters. The nested DefaultImpls holds the Kotlin default-argument
 * bridges: a caller passes a bit mask of omitted arguments, and each bridge swaps in the default
 * project id, the "android" platform or a timestamp from TimestampProvider before calling the
 * interface method. commitHotData has no bridge in DefaultImpls.
 */
package com.obtetro.velravia.marker.module_api.net;

import com.obtetro.velravia.marker.module_api.bean.BannerInfoList;
import com.obtetro.velravia.marker.module_api.bean.BaseResponse;
import com.obtetro.velravia.marker.module_api.bean.BeanActionResponse;
import com.obtetro.velravia.marker.module_api.bean.BeanBusinessPackageList;
import com.obtetro.velravia.marker.module_api.bean.BeanCategoryList;
import com.obtetro.velravia.marker.module_api.bean.BeanExtensionCategoryList;
import com.obtetro.velravia.marker.module_api.bean.BeanLanguageList;

import timestamp.TimestampProvider;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Retrofit renders the Number timestamp with toString, so a Long default becomes a plain
     * decimal digit string in the URL.
     */
    @GET("/kkrapi/businessPackage/open/list")
    Object businessPackageList(
        @Query("projectId") @NotNull String projectId,
        @Query("platform") @NotNull String platform,
        @Query("timestamp") @NotNull Number timestamp,
        @NotNull Continuation<? super Response<BaseResponse<BeanBusinessPackageList>>> continuation);

    @GET("/kkrapi/category/open/list")
    Object categoryList(
        @Query("projectId") @NotNull String projectId,
        @Query("platform") @NotNull String platform,
        @Query("timestamp") @NotNull Number timestamp,
        @NotNull Continuation<? super Response<BaseResponse<BeanCategoryList>>> continuation);

    @GET("/kkrapi/extensionCategory/open/list")
    Object extensionCategoryList(
        @Query("projectId") @NotNull String projectId,
        @Query("platform") @NotNull String platform,
        @Query("timestamp") @NotNull Number timestamp,
        @NotNull Continuation<? super Response<BaseResponse<BeanExtensionCategoryList>>> continuation);

    /**
     * Takes no platform, so its DefaultImpls mask has only two meaningful bits.
     */
    @GET("/kkrapi/language/open/list")
    Object languageList(
        @Query("projectId") @NotNull String projectId,
        @Query("timestamp") @NotNull Number timestamp,
        @NotNull Continuation<? super Response<BaseResponse<BeanLanguageList>>> continuation);

    /**
     * Unlike the other list calls, timestamp is a primitive long here, so it cannot be null and
     * its default is passed unboxed.
     */
    @GET("/kkrapi/extensionBanner/open/list")
    Object requestActBannerInfoList(
        @Query("projectId") @NotNull String projectId,
        @Query("platform") @NotNull String platform,
        @Query("timestamp") long timestamp,
        @NotNull Continuation<? super Response<BaseResponse<BannerInfoList>>> continuation);

    /**
     * Uploads a caller-built RequestBody as is; its content type and bytes come from that body,
     * not from a converter.
     */
    @POST("/kkrapi/resourceStatistics/save")
    Object commitHotData(
        @Body @NotNull RequestBody params,
        @NotNull Continuation<? super Response<BeanActionResponse<String>>> continuation);

    /**
     * Takes no platform or timestamp, and the reply data is typed as Object, so callers must
     * inspect its runtime type.
     */
    @GET("/kkrapi/resourceStatistics/queryList")
    Object queryClickResource(
        @Query("projectId") @NotNull String projectId,
        @Query("resourceType") @NotNull String resourceType,
        @NotNull Continuation<? super Response<BeanActionResponse<Object>>> continuation);

    // Fills in default arguments; a set bit in mask marks the parameter at that position as omitted
    final class DefaultImpls {
        public static Object businessPackageList(ApiService service, String projectId, String platform, Number timestamp,
                Continuation continuation, int mask, Object handler) {
            // A non-null handler marks a super call, which this bridge cannot route, so it fails
            // fast instead of ignoring the mask.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: businessPackageList");
            }
            // Example: mask 5 (bits 1 and 4) sends projectId "YOUR_PROJECT_ID", keeps the given
            // platform and takes the timestamp from getBusinessPackageTimestamp(), boxed as Long
            // to fit the Number parameter.
            return service.businessPackageList((mask & 1) != 0 ? "YOUR_PROJECT_ID" : projectId,
                    (mask & 2) != 0 ? "android" : platform,
                    (mask & 4) != 0 ? Long.valueOf(TimestampProvider.getBusinessPackageTimestamp()) : timestamp, continuation);
        }

        public static Object categoryList(ApiService service, String projectId, String platform, Number timestamp,
                Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: categoryList");
            }
            // Same bit layout as businessPackageList; only the timestamp source differs, here
            // getCategoryTimestamp().
            return service.categoryList((mask & 1) != 0 ? "YOUR_PROJECT_ID" : projectId,
                    (mask & 2) != 0 ? "android" : platform,
                    (mask & 4) != 0 ? Long.valueOf(TimestampProvider.getCategoryTimestamp()) : timestamp, continuation);
        }

        public static Object extensionCategoryList(ApiService service, String projectId, String platform, Number timestamp,
                Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: extensionCategoryList");
            }
            // Same bit layout again, with getExtensionCategoryTimestamp() as the timestamp
            // default.
            return service.extensionCategoryList((mask & 1) != 0 ? "YOUR_PROJECT_ID" : projectId,
                    (mask & 2) != 0 ? "android" : platform,
                    (mask & 4) != 0 ? Long.valueOf(TimestampProvider.getExtensionCategoryTimestamp()) : timestamp, continuation);
        }

        public static Object languageList(ApiService service, String projectId, Number timestamp,
                Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: languageList");
            }
            // Bit 2 here is the timestamp, not a platform: mask 3 sends "YOUR_PROJECT_ID" and
            // getLanguageTimestamp().
            return service.languageList((mask & 1) != 0 ? "YOUR_PROJECT_ID" : projectId,
                    (mask & 2) != 0 ? Long.valueOf(TimestampProvider.getLanguageTimestamp()) : timestamp, continuation);
        }

        public static Object queryClickResource(ApiService service, String projectId, String resourceType,
                Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryClickResource");
            }
            // Bit 2 defaults resourceType to "package"; mask 0 forwards both arguments unchanged.
            return service.queryClickResource((mask & 1) != 0 ? "YOUR_PROJECT_ID" : projectId,
                    (mask & 2) != 0 ? "package" : resourceType, continuation);
        }

        public static Object requestActBannerInfoList(ApiService service, String projectId, String platform, long timestamp,
                Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestActBannerInfoList");
            }
            // No Long.valueOf is needed because the timestamp parameter is a primitive long; bit 4
            // takes getBannerTimestamp() directly.
            return service.requestActBannerInfoList((mask & 1) != 0 ? "YOUR_PROJECT_ID" : projectId,
                    (mask & 2) != 0 ? "android" : platform,
                    (mask & 4) != 0 ? TimestampProvider.getBannerTimestamp() : timestamp, continuation);
        }
    }

}
