package app.debug

import com.obtetro.velravia.marker.module_api.constant.UrlConstant

/**
 * Where the app's servers are. The system property `velravia.server.url` (for example
 * `http://127.0.0.1:8080`, the stand-in server in stubs/server) points every host the app calls at
 * that one base URL; unset, the real hosts are used.
 */
object BaseUrlConfig {

    const val SERVER_URL_PROPERTY = "velravia.server.url"

    fun serverUrl(): String? = System.getProperty(SERVER_URL_PROPERTY)?.trimEnd('/')?.takeIf { it.isNotEmpty() }

    /** The resource catalogue's base URL (module_api ApiClient). */
    @JvmStatic
    fun getBaseUrl(): String = serverUrl() ?: UrlConstant.resourceUrl()

    /** [url] with its scheme, host and port replaced by the server setting, when it is set. */
    @JvmStatic
    fun resolve(url: String): String {
        val server = serverUrl() ?: return url
        val path = Regex("^[a-zA-Z]+://[^/]+").replaceFirst(url, "")
        return server + path
    }
}
