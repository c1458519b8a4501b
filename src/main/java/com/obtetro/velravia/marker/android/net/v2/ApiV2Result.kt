/*
 * Models an API v2 outcome as either a success holding the envelope's payload, code and message,
 * or an error with optional code, texts, raw records JSON and cause.
 */
package com.obtetro.velravia.marker.android.net.v2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

sealed class ApiV2Result<out T> {

    /**
     * Because Error extends ApiV2Result<Nothing> and T is covariant, one Error value fits any
     * ApiV2Result<T>.
     */
    data class Error(
        val code: Int? = null,
        val message: String,
        val mappedMessage: String? = null,
        val serverMessage: String? = null,
        val recordsJson: String? = null,
        val throwable: Throwable? = null
    ) : ApiV2Result<Nothing>() {
        val errorCode: Int? get() = code
        val errorText: String get() = message
        val mappedText: String? get() = mappedMessage
        val serverText: String? get() = serverMessage

        /**
         * Parses recordsJson into the caller's reified type; blank JSON or a parse failure gives
         * null instead of throwing.
         */
        inline fun <reified T> recordsAs(): T? {
            val payload = recordsJson?.trim().orEmpty()
            if (payload.isEmpty()) {
                return null
            }
            return runCatching<T?> {
                Gson().fromJson(
                    payload,
                    object : TypeToken<T>() {}.type
                )
            }.getOrNull()
        }
    }

    data class ApiV2Success<T>(
        val payload: T,
        val resultCode: Int,
        val resultMessage: String
    ) : ApiV2Result<T>()

}
