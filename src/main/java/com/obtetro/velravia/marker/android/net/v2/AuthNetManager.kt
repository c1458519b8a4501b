/*
 * Builds one Retrofit instance against the user base URL the first time it is needed and keeps it,
 * along with one cached proxy per service interface, for user-side calls. getRetrofit creates the
 * instance under a lock on first use, and createService asks it for proxies and stores them in
 * serviceCache. reset drops both, so the next call rebuilds, reading the base URL again. Every
 * request passes through AuthInterceptor, which can swap in the stored authorization header.
 */
package com.obtetro.velravia.marker.android.net.v2

import app.config.ApiUrls
import app.debug.ServerUrlInterceptor
import com.base.module.tools.model_base.tools.PixelArtLog
import com.obtetro.velravia.marker.module_api.net.ApiClient
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AuthNetManager {
    const val logTag = "Net"

    // The spelling callers use for this object
    val instance get() = this

    /**
     * The field is volatile so the first, unlocked read in getRetrofit sees an instance published
     * by another thread. The second read inside synchronized stops two threads from both building
     * one.
     */
    @Volatile
    private var retrofit: Retrofit? = null
    /**
     * Each cached proxy comes from the current retrofit. reset clears this map together with it,
     * so no proxy keeps using a discarded instance.
     */
    val serviceCache = ConcurrentHashMap<Class<*>, Any>()

    private fun isLoggingInterceptor(it: Interceptor) = it is HttpLoggingInterceptor

    private fun isNetworkLoggingInterceptor(it: Interceptor) = it is HttpLoggingInterceptor

    private fun logMessage(message: String) {
        PixelArtLog.logDebug(logTag, message)
    }

    fun getRetrofit(): Retrofit {
        return retrofit ?: synchronized(this) {
            retrofit ?: Retrofit.Builder()
                .baseUrl(ApiUrls.INSTANCE.getUserBaseUrl())
                .client(buildHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .also { retrofit = it }
        }
    }

    fun <T> createService(serviceClass: Class<T>): T {
        // On a cache hit the earlier proxy is returned, so repeated calls with the same interface
        // yield the same object until reset.
        serviceCache[serviceClass]?.let { return it as T }
        val service = getRetrofit().create(serviceClass) as Any
        serviceCache[serviceClass] = service
        return service as T
    }

    // Shared client without its logging interceptors, plus the authorization refresh
    fun buildHttpClient(): OkHttpClient {
        return ApiClient.getOkHttpClient().newBuilder()
            .apply {
                // Removal acts on this builder's copy of the interceptor lists. The shared client
                // returned by ApiClient keeps its own interceptors.
                interceptors().removeAll(::isLoggingInterceptor)
                networkInterceptors().removeAll(::isNetworkLoggingInterceptor)
            }
            .addInterceptor(AuthInterceptor())
            .addInterceptor(ServerUrlInterceptor())
            .build()
    }

    /**
     * After this, the next getRetrofit or createService call builds a fresh client and Retrofit
     * instance.
     */
    fun reset() {
        serviceCache.clear()
        retrofit = null
    }

    // Replaces an existing Authorization header with the currently stored one
    class AuthInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()
            val originAuthorization = originalRequest.header("Authorization")
            val storedAuthorization = TokenManager.getAuthorizationHeader()
            // A header is replaced only when the request already has a non-blank Authorization.
            // Requests without one are sent unchanged, and a blank stored value leaves the
            // original header in place.
            val request = if (!originAuthorization.isNullOrBlank() && !storedAuthorization.isNullOrBlank()) {
                originalRequest.newBuilder()
                    .header("Authorization", storedAuthorization)
                    .build()
            } else {
                originalRequest
            }

            return chain.proceed(request)
        }
    }
}
