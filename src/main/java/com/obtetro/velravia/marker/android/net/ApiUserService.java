/*
 * Declares Retrofit calls in Kotlin suspend form: each method takes a Continuation last and
 * returns Object, which holds either the Response or the coroutine-suspended marker. The calls
 * cover a multipart resource upload, a JSON fetch from a URL chosen at call time, and a config
 * fetch from a fixed absolute URL. DefaultImpls lets the URL-chosen call fall back to a configured
 * address.
 */
package com.obtetro.velravia.marker.android.net;

import com.google.gson.JsonObject;
import com.obtetro.velravia.marker.android.bean.BeanGlobalConfig;
import com.obtetro.velravia.marker.android.bean.resource.BeanResourceUploadResult;
import com.obtetro.velravia.marker.module_api.bean.BeanActionResponse;

import config.UrlConfig;

import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface ApiUserService {

    /**
     * Headers are supplied per call. The file travels as one part, and every entry of params
     * becomes a further named part of the same multipart body.
     */
    @Multipart
    @POST("/kkr-community/api/v2/resources/upload")
    Object uploadResourcesV2(
            @HeaderMap @NotNull Map<String, String> headers,
            @Part @NotNull MultipartBody.Part file,
            @PartMap @NotNull Map<String, RequestBody> params,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanResourceUploadResult>>> continuation
    );

    @GET
    Object blocksSpellBeansColorList(
            @Url @NotNull String url,
            @NotNull Continuation<? super Response<JsonObject>> continuation
    );

    @GET("http://files.app.example/velravia/velravia_files.json")
    Object showStoreSub(
                    @NotNull Continuation<? super Response<BeanGlobalConfig>> continuation
    );

    /**
     * Kotlin 默认参数的静态桥接方法
     */
    final class DefaultImpls {
        /**
         * Bit 0 of mask means the url argument was omitted, so it is swapped for UrlConfig's color
         * list URL. With mask 0, url passes through unchanged.
         */
        public static Object blocksSpellBeansColorList$default(ApiUserService service, String url,
                Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: blocksSpellBeansColorList");
            }
            return service.blocksSpellBeansColorList((mask & 1) != 0 ? UrlConfig.INSTANCE.getColorListUrl() : url,
                    continuation);
        }
    }

}
