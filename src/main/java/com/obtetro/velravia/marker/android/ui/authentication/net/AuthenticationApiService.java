/*
 * Retrofit definition of the authentication endpoints, written in the Java form of Kotlin suspend
 * functions. Each method takes a trailing Continuation and returns Object, so Kotlin callers see a
 * suspend call that yields Response<BeanActionResponse<T>>. The caller supplies headers on every
 * call, and each request body is an untyped Map left to the configured converter. Each path begins
 * with "/", so Retrofit resolves it against the base URL's host and discards any path in the base
 * URL.
 */
package com.obtetro.velravia.marker.android.ui.authentication.net;

import com.obtetro.velravia.marker.android.bean.authentication.BeanAuthAccountStatusApiRecords;
import com.obtetro.velravia.marker.android.bean.authentication.BeanAuthLoginApiRecords;
import com.obtetro.velravia.marker.android.bean.authentication.BeanAuthLogoutApiRecords;
import com.obtetro.velravia.marker.android.bean.authentication.BeanAuthMockUserTokenApiRecords;
import com.obtetro.velravia.marker.android.bean.authentication.BeanAuthSmsCodeApiRecords;
import com.obtetro.velravia.marker.android.bean.authentication.BeanAuthSmsCodeVerifyApiRecords;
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

public interface AuthenticationApiService {

    /**
     * The login response records type is also what refreshToken returns.
     */
    @POST("/kkr-community/api/v2/auth/login")
    Object login(
            @HeaderMap @NotNull Map<String, String> headers,
            @Body @NotNull Map<String, Object> body,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanAuthLoginApiRecords>>> continuation
    );

    @POST("/kkr-community/api/v2/auth/logout")
    Object logout(
            @HeaderMap @NotNull Map<String, String> headers,
            @Body @NotNull Map<String, Object> body,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanAuthLogoutApiRecords>>> continuation
    );

    /**
     * Sits under "internal" rather than "api", unlike the other endpoints here.
     */
    @POST("/kkr-community/internal/v2/auth/mock-user-token")
    Object mockUserToken(
            @HeaderMap @NotNull Map<String, String> headers,
            @Body @NotNull Map<String, Object> body,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanAuthMockUserTokenApiRecords>>> continuation
    );

    @POST("/kkr-community/api/v2/auth/refresh")
    Object refreshToken(
            @HeaderMap @NotNull Map<String, String> headers,
            @Body @NotNull Map<String, Object> body,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanAuthLoginApiRecords>>> continuation
    );

    /**
     * GET with no body, so the account is identified only by what the caller puts in the headers.
     */
    @GET("/kkr-community/api/v2/auth/me")
    Object queryAccountStatus(
            @HeaderMap @NotNull Map<String, String> headers,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanAuthAccountStatusApiRecords>>> continuation
    );

    @POST("/kkr-community/api/v2/auth/sms-code")
    Object sendSmsCode(
            @HeaderMap @NotNull Map<String, String> headers,
            @Body @NotNull Map<String, Object> body,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanAuthSmsCodeApiRecords>>> continuation
    );

    /**
     * Shares the sms-code prefix with sendSmsCode. The body sent here is again a free-form Map
     * chosen by the caller.
     */
    @POST("/kkr-community/api/v2/auth/sms-code/verify")
    Object verifySmsCode(
            @HeaderMap @NotNull Map<String, String> headers,
            @Body @NotNull Map<String, Object> body,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanAuthSmsCodeVerifyApiRecords>>> continuation
    );
}
