/*
 * Builds a Retrofit instance and a per-interface proxy cache in the same way as AuthNetManager,
 * but against the community base URL. It uses the shared client with only its logging interceptors
 * removed, with no authorization rewriting. getRetrofit builds once under a lock, createService
 * stores the proxies it creates, and reset clears both so they are rebuilt on next use.
 */
package com.obtetro.velravia.marker.android.net.v2

import app.config.ApiUrls
import com.base.module.tools.model_base.tools.PixelArtLog
import com.obtetro.velravia.marker.module_api.net.ApiClient
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetManager {
    const val logTag = "Net"

    // The spelling callers use for this object
    val instance get() = this

    /**
     * Being volatile, and checked again inside synchronized, lets later calls skip the lock once
     * the instance exists.
     */
    @Volatile
    private var retrofit: Retrofit? = null
    val serviceCache = ConcurrentHashMap<Class<*>, Any>()

    private fun isLoggingInterceptor(it: Interceptor) = it is HttpLoggingInterceptor

    private fun isNetworkLoggingInterceptor(it: Interceptor) = it is HttpLoggingInterceptor

    private fun logMessage(message: String) {
        PixelArtLog.logDebug(logTag, message)
    }

    fun getRetrofit(): Retrofit {
        return retrofit ?: synchronized(this) {
            retrofit ?: Retrofit.Builder()
                .baseUrl(ApiUrls.INSTANCE.getCommunityBaseUrl())
                .client(buildHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .also { retrofit = it }
        }
    }

    fun <T> createService(serviceClass: Class<T>): T {
        // Repeat calls with the same class return the cached proxy until reset.
        serviceCache[serviceClass]?.let { return it as T }
        val service = getRetrofit().create(serviceClass) as Any
        serviceCache[serviceClass] = service
        return service as T
    }

    // Shared client without its logging interceptors
    fun buildHttpClient(): OkHttpClient {
        return ApiClient.getOkHttpClient().newBuilder()
            .apply {
                // This filters the builder's copy of the lists. Every HttpLoggingInterceptor is
                // removed from both the application and the network interceptors.
                interceptors().removeAll(::isLoggingInterceptor)
                networkInterceptors().removeAll(::isNetworkLoggingInterceptor)
            }
            .build()
    }

    fun reset() {
        // The cache is cleared along with retrofit so that no proxy outlives the instance it came
        // from.
        serviceCache.clear()
        retrofit = null
    }
}
