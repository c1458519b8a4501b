/*
 * Runs a suspending Retrofit call that returns a BeanActionResponse envelope and turns it into an
 * ApiV2Result, retrying once after an authorization-type failure. execute invokes the request, and
 * toResult sorts the response into an ExecutionResult that carries a retryable flag. Only a
 * retryable error from the first attempt leads to TokenManager.ensureValidToken and a second
 * invocation of the same lambda, so the lambda must be safe to call twice.
 */
package com.obtetro.velravia.marker.android.net.v2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obtetro.velravia.marker.module_api.bean.BeanActionResponse
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

object ApiV2Executor {

    suspend fun <T> execute(
        retryOnUnauthorized: Boolean = true,
        request: suspend () -> Response<BeanActionResponse<T>>?
    ): ApiV2Result<T> {
        // Captured before the first call, so ensureValidToken receives the token that was in
        // effect when that call was sent.
        val tokenBeforeCall = TokenManager.getAccessToken()
        val firstResult = runCatching {
            request()
        }.fold(
            onSuccess = { response ->
                toResult(response)
            },
            onFailure = { throwable ->
                if (throwable is CancellationException) throw throwable
                ExecutionResult.ErrorResult(
                    ApiV2Result.Error(
                        message = throwable.message ?: "network request failed",
                        throwable = throwable
                    ),
                    retryable = false
                )
            }
        )

        // Continues only when retries are enabled and the first attempt is an ErrorResult marked
        // retryable; successes, transport exceptions and other error codes return the first result
        // unchanged.
        if (!retryOnUnauthorized || firstResult !is ExecutionResult.ErrorResult || !firstResult.retryable) {
            return firstResult.result
        }

        // An exception from the token check counts as false, so the caller then receives the
        // original error.
        val retryReady = runCatching { TokenManager.ensureValidToken(true, tokenBeforeCall) }
            .getOrDefault(false)
        if (!retryReady) {
            return firstResult.result
        }

        // The second attempt is final: its retryable flag is dropped and no further token check
        // happens.
        return runCatching {
            request()
        }.fold(
            onSuccess = { retryResponse ->
                toResult(retryResponse).result
            },
            onFailure = { throwable ->
                if (throwable is CancellationException) throw throwable
                ApiV2Result.Error(
                    message = throwable.message ?: "network request failed",
                    throwable = throwable
                )
            }
        )
    }

    private fun <T> toResult(response: Response<BeanActionResponse<T>>?): ExecutionResult<T> {
        if (response != null && !response.isSuccessful) {
            val httpCode = response.code()
            val errorBody = parseErrorBody(response)
            // A code in the error body takes precedence over the HTTP status; for example, HTTP
            // 403 with body code 401 gives code 401 and a retryable error.
            val code = errorBody?.code ?: httpCode
            val serverText = errorBody?.msg?.trim()?.takeIf { it.isNotEmpty() }
            val mappedText = ApiErrorMessages.messageFor(code)
            val text = ApiErrorMessages.resolveMessage(
                code = code,
                message = serverText,
                fallbackMessage = "network request failed: $httpCode"
            )
            val recordsJson = errorBody?.let { extractRecordsJson(it) }
            return ExecutionResult.ErrorResult(
                result = ApiV2Result.Error(
                    code = code,
                    message = text,
                    mappedMessage = mappedText,
                    serverMessage = serverText,
                    recordsJson = recordsJson
                ),
                retryable = isUnauthorized(code)
            )
        }

        // A null response or a null body on a successful HTTP reply becomes a non-retryable error.
        val body = response?.body()
            ?: return ExecutionResult.ErrorResult(
                result = ApiV2Result.Error(message = "response body is null"),
                retryable = false
            )

        // Any envelope code other than 6000, even on HTTP 2xx, becomes an error whose retry flag
        // comes from the same 401 check.
        return if (body.code == 6000) {
            ExecutionResult.SuccessResult(
                result = ApiV2Result.ApiV2Success(
                    payload = body.records,
                    resultCode = body.code,
                    resultMessage = body.msg
                )
            )
        } else {
            val serverText = body.msg?.trim()?.takeIf { it.isNotEmpty() }
            val mappedText = ApiErrorMessages.messageFor(body.code)
            val text = ApiErrorMessages.resolveMessage(
                code = body.code,
                message = serverText,
                fallbackMessage = body.msg ?: "network request failed"
            )
            ExecutionResult.ErrorResult(
                result = ApiV2Result.Error(
                    code = body.code,
                    message = text,
                    mappedMessage = mappedText,
                    serverMessage = serverText,
                    recordsJson = extractRecordsJson(body)
                ),
                retryable = isUnauthorized(body.code)
            )
        }
    }

    private fun extractRecordsJson(envelope: BeanActionResponse<*>): String? {
        val json = runCatching {
            Gson().toJson(envelope.records)
        }.getOrNull()
        // Gson writes null records as the text "null", so that text and an empty string are both
        // reported as no records.
        return json?.takeIf { it.isNotEmpty() && it != "null" }
    }

    private fun isUnauthorized(code: Int?): Boolean {
        // Matches 401 itself and any code whose decimal text contains 401, such as 40101 or 14010;
        // null never matches.
        return code == 401 || code?.toString()?.contains("401") == true
    }

    /**
     * Pairs the public result with a retry flag that only execute reads, and only for the first
     * attempt.
     */
    private sealed class ExecutionResult<T>(val result: ApiV2Result<T>) {
        class SuccessResult<T>(result: ApiV2Result.ApiV2Success<T>) : ExecutionResult<T>(result)

        class ErrorResult<T>(
            result: ApiV2Result.Error,
            val retryable: Boolean
        ) : ExecutionResult<T>(result)
    }

    private fun <T> parseErrorBody(response: Response<BeanActionResponse<T>>): BeanActionResponse<Any>? {
        val raw = runCatching {
            response.errorBody()?.string()
        }.getOrNull()?.trim().orEmpty()
        // A blank body, a read failure and JSON that Gson cannot parse all give null, so toResult
        // falls back to the HTTP status code.
        if (raw.isEmpty()) return null
        return runCatching {
            Gson().fromJson<BeanActionResponse<Any>>(
                raw,
                object : TypeToken<BeanActionResponse<Any>>() {}.type
            )
        }.getOrNull()
    }
}
