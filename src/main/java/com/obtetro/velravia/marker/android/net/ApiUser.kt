/*
 * Builds one shared Retrofit service for the user API, using ApiClient's HTTP client, Gson
 * conversion and RxJava 2 call adapters against UrlUserConstant's base URL.
 */
package com.obtetro.velravia.marker.android.net

import com.obtetro.velravia.marker.android.constant.UrlUserConstant
import com.obtetro.velravia.marker.module_api.net.ApiClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ApiUser {
    companion object {
        /**
         * The default lazy mode is synchronized, so the service is built once even when first
         * accessed from several threads.
         */
        val apiUser:ApiUserService by lazy {
            val retrofit = Retrofit.Builder()
                .client(ApiClient.createHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(UrlUserConstant.userUrl())
                .build()
            retrofit.create(ApiUserService::class.java)
        }
    }
}
