/*
 * Builds the Retrofit ApiService used for network calls and the OkHttp clients behind it.
 * getOrCreateService keeps one cached service, created on first use with double-checked locking.
 * clearService drops that service, so the next call builds a new one against the base URL read at
 * that time. The shared OkHttpClient is separate from the client inside the service.
 */
package com.obtetro.velravia.marker.module_api.net

import app.debug.BaseUrlConfig
import com.base.module.tools.model_base.tools.logWithTag

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import java.util.concurrent.TimeUnit

class ApiClient {
    companion object {
        const val CONNECT_TIMEOUT_MS = 60_000L
        const val READ_TIMEOUT_MS = 60_000L
        const val WRITE_TIMEOUT_MS = 60_000L

        /**
         * Volatile so that the unlocked read in getOrCreateService sees a service assigned inside
         * the synchronized block by another thread.
         */
        @Volatile
        private var service: ApiService? = null

        fun logMessage(message: String) {
            message.logWithTag("Net")
        }

        /**
         * Each call makes a new service with its own client from createHttpClient, not
         * sharedHttpClient.
         */
        fun createService(): ApiService {
            return Retrofit.Builder()
                .client(createHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(BaseUrlConfig.getBaseUrl())
                .build()
                .create(ApiService::class.java)
        }

        fun getOrCreateService(): ApiService {
            service?.let { return it }

            return synchronized(this) {
                // Rechecks under the lock so that two threads racing past the first check build
                // only one service.
                service ?: createService().also { service = it }
            }
        }

        /**
         * The service ServerManager calls: the shared instance.
         */
        fun apiService(): ApiService = getOrCreateService()

        /**
         * One client shared by the callers that build on it (the v2 managers, file downloads), so
         * they share its connection pool.
         */
        private val sharedHttpClient: OkHttpClient by lazy { createHttpClient() }

        fun getOkHttpClient(): OkHttpClient = sharedHttpClient

        fun createHttpClient(): OkHttpClient {
            return OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .readTimeout(READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .writeTimeout(WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .build()
        }

        fun clearService() {
            synchronized(this) {
                service = null
            }
        }
    }
}
