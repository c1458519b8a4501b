/*
 * Retrofit suspend-style declarations for Douyin OAuth: a form POST trades an authorization code
 * for a token, and a second POST uses that token with open_id to fetch the user. DefaultImpls lets
 * callers leave grant_type out.
 */
package com.velravia.maker.module_douyin.net;

import com.velravia.maker.module_douyin.bean.BeanDouYinToken;
import com.velravia.maker.module_douyin.bean.BeanDouYinUser;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ApiDouYinService {


    /**
     * The form fields are sent url-encoded; the parameter named code fills client_secret and
     * codeNum fills code.
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @POST("https://open.douyin.com/oauth/access_token/")
    @FormUrlEncoded
    Object queryToken(@Field("client_secret") @NotNull String code, @Field("code") @NotNull String codeNum, @Field("grant_type") @NotNull String grantType, @Field("client_key") @NotNull String clientKey, @NotNull Continuation<? super Response<BeanDouYinToken>> continuation);


    /**
     * Needs access_token and open_id from the token response.
     */
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @POST("https://open.douyin.com/oauth/userinfo/")
    @FormUrlEncoded
    Object queryUserInfo(@Field("access_token") @NotNull String code, @Field("open_id") @NotNull String openId, @NotNull Continuation<? super Response<BeanDouYinUser>> continuation);

    /**
     * Dispatches queryToken when some arguments are left at their defaults, with the service
     * passed explicitly.
     */
    final class DefaultImpls {
        // bit 2 of defaultMask set: grant_type falls back to "authorization_code"
        public static Object queryTokenWithDefaults(ApiDouYinService service, String code, String codeNum, String grantType, String clientKey,
                Continuation continuation, int defaultMask, Object superHandle) {
            if (superHandle != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryToken");
            }
            // Example: mask 4 sends "authorization_code" whatever grantType holds, and mask 0
            // sends grantType unchanged.
            return service.queryToken(code, codeNum, (defaultMask & 4) != 0 ? "authorization_code" : grantType, clientKey, continuation);
        }
    }

}
