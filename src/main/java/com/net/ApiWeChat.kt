/*
 * Builds one shared Retrofit service for the WeChat OAuth2 endpoints, created on the first
 * getService call and reused after that. createService pairs an OkHttp client with a Gson
 * converter and an RxJava 2 call adapter. The client uses 60-second timeouts, retries on
 * connection failure and adds ServerUrlInterceptor. The base URL is passed through
 * BaseUrlConfig.resolve.
 */
package com.net

import app.debug.BaseUrlConfig
import app.debug.ServerUrlInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ApiWeChat {
    companion object {
        private const val CONNECT_TIMEOUT_MS = 60000L // 60秒
        private const val READ_TIMEOUT_MS = 60000L
        private const val WRITE_TIMEOUT_MS = 60000L

        /**
         * Kotlin's default lazy is synchronized, so the service is built once even when several
         * threads call getService at the same time.
         */
        private val serviceLazy = lazy { createService() }

        fun getService(): ApiWeChatService {
            return serviceLazy.value
        }

        private fun checkMessage(message: String) {

        }

        // 创建ApiService的具体实现
        private fun createService(): ApiWeChatService {
            val retrofit = Retrofit.Builder()
                .client(createHttpClient())
                // 使用GSON进行数据解析
                .addConverterFactory(GsonConverterFactory.create())
                // 使用RxJava 2 进行处理
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(BaseUrlConfig.resolve("https://api.weixin.qq.com/sns/oauth2/"))
                .build()
            return retrofit.create(ApiWeChatService::class.java)
        }

        /**
         * Each call builds a new client with its own connection pool; createService calls it once.
         */
        fun createHttpClient(): OkHttpClient {
            return OkHttpClient
                .Builder()
                .connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(
                    READ_TIMEOUT_MS,
                    TimeUnit.MILLISECONDS
                )
                .writeTimeout(WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(ServerUrlInterceptor())
                .build()
        }
    }
}
