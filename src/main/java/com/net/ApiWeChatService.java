/*
 * Retrofit suspend-style declarations for WeChat OAuth: exchange an authorization code for a
 * token, then fetch the user profile with it.
 */
package com.net;

import com.bean.BeanWeChatToken;
import com.bean.BeanWeChatUser;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiWeChatService {


    /**
     * Parameter names differ from their query keys: code fills appid, and codeN1 fills code.
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Object queryToken(@Query("appid") @NotNull String code, @Query("secret") @NotNull String secret, @Query("code") @NotNull String codeN1, @Query("grant_type") @NotNull String grantType, @NotNull Continuation<? super Response<BeanWeChatToken>> continuation);


    /**
     * Takes access_token and openid from the queryToken result; the Response arrives through the
     * continuation.
     */
    @GET("https://api.weixin.qq.com/sns/userinfo")
    Object queryUserInfo(@Query("access_token") @NotNull String code, @Query("openid") @NotNull String openid, @NotNull Continuation<? super Response<BeanWeChatUser>> continuation);

}
