package config

import app.config.ApiUrls

/**
 * Where the colour list JSON is read from (ApiUserService's default URL).
 */
object UrlConfig {
    fun getColorListUrl(): String = ApiUrls.INSTANCE.velraviaColorsV3Url
}
