package app.debug

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends requests with an absolute URL of their own (Retrofit endpoints that name a host) to the
 * server setting: the URL goes through [BaseUrlConfig.resolve], which changes nothing when the
 * setting is unset.
 */
class ServerUrlInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = BaseUrlConfig.resolve(request.url.toString())
        return chain.proceed(request.newBuilder().url(url.toHttpUrl()).build())
    }
}
