/*
 * Pins down how ApiV2Executor turns each kind of outcome into an ApiV2Result. Those outcomes are a
 * rejected token, a failed refresh, an error code inside an HTTP 200 body, an HTTP error body, a
 * thrown request and a null body. The first two tests go through UserNetRepository against a
 * signed-in session and corrupt the stored tokens in PixelSpfConfig. The rest call execute
 * directly with a lambda standing for the request, and count its calls to show when a retry
 * happens.
 */
package com.obtetro.velravia.marker.android.ui.authentication

import app.pixel.PixelSpfConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obtetro.velravia.marker.android.net.UserNetRepository
import com.obtetro.velravia.marker.android.net.v2.ApiV2Executor
import com.obtetro.velravia.marker.android.net.v2.ApiV2Result
import com.obtetro.velravia.marker.android.net.v2.TokenManager
import com.obtetro.velravia.marker.android.ui.mine.MeTestSupport
import com.obtetro.velravia.marker.module_api.bean.BeanActionResponse
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

/** Token refresh and clearing, and how ApiV2Executor turns server answers into results. */
@RunWith(RobolectricTestRunner::class)
class TokenRulesTest {

    /**
     * Builds the JSON body that Response.error carries, so the executor can parse a body from an
     * HTTP error.
     */
    private fun errorBody(json: String) = json.toResponseBody("application/json".toMediaType())

    @Test
    fun aRejectedTokenIsRefreshedAndTheCallRetried() = runBlocking {
        MeTestSupport.signIn()
        // Only the access token is spoiled. The refresh token from signIn still works, so the
        // executor refreshes and retries, and the call succeeds with a new token.
        PixelSpfConfig.accessToken = "revoked-token"
        val result = UserNetRepository.getAuthApi().queryAccountStatus()
        assertTrue(result is ApiV2Result.ApiV2Success)
        assertNotEquals("revoked-token", TokenManager.getAccessToken())
    }

    @Test
    fun aRejectedRefreshClearsTheSession() = runBlocking {
        MeTestSupport.signIn()
        PixelSpfConfig.accessToken = "revoked-token"
        // With both tokens unknown the refresh is also refused. The result is error 40102, and
        // TokenManager ends up with no token at all.
        PixelSpfConfig.refreshToken = "unknown-refresh"
        val result = UserNetRepository.getAuthApi().queryAccountStatus()
        assertEquals(40102, (result as ApiV2Result.Error).code)
        assertFalse(TokenManager.hasAnyToken())
    }

    @Test
    fun anErrorEnvelopeOnHttp200IsAnErrorWithTheTablesText() = runBlocking {
        var calls = 0
        val result = ApiV2Executor.execute<String?> {
            calls++
            Response.success(BeanActionResponse<String?>(code = 40302, msg = "banned", records = null))
        }
        // One call only: an error code on HTTP 200 is not retried.
        assertEquals(1, calls)
        // The message comes from the app's text for code 40302, not from the server. The server's
        // "banned" is kept apart in serverMessage.
        assertEquals("账号已被封禁，暂时无法操作", (result as ApiV2Result.Error).message)
        assertEquals("banned", result.serverMessage)
    }

    @Test
    fun anErrorEnvelopeWithoutAMessageIsStillAnError() = runBlocking {
        val type = object : TypeToken<BeanActionResponse<String?>>() {}.type
        // Gson leaves the absent "msg" as null, which a Kotlin constructor call could not produce,
        // so this checks the null-message path.
        val body = Gson().fromJson<BeanActionResponse<String?>>("""{"code":40302,"records":null}""", type)
        val result = ApiV2Executor.execute<String?> { Response.success(body) }
        assertEquals("账号已被封禁，暂时无法操作", (result as ApiV2Result.Error).message)
    }

    @Test
    fun theErrorBodysCodeWinsOverTheHttpStatus() = runBlocking {
        // Retry is turned off so the 400 goes straight to error mapping.
        val result = ApiV2Executor.execute<String>(retryOnUnauthorized = false) {
            Response.error(400, errorBody("""{"code":40001,"msg":"phone is invalid","records":{"field":"phone"}}"""))
        }
        result as ApiV2Result.Error
        // 40001 from the body is reported, not the HTTP 400, and the body's msg becomes message.
        assertEquals(40001, result.code)
        assertEquals("phone is invalid", result.message)
        // records comes back as raw JSON text, for field-level handling by the caller.
        assertEquals("""{"field":"phone"}""", result.recordsJson)
    }

    @Test
    fun aThrownRequestIsNotRetriedAndAnEmptyBodyIsAnError() = runBlocking {
        var calls = 0
        // The IOException becomes an Error carrying its message, after a single attempt.
        val thrown = ApiV2Executor.execute<String> { calls++; throw java.io.IOException("offline") }
        assertEquals(1, calls)
        assertEquals("offline", (thrown as ApiV2Result.Error).message)
        val empty = ApiV2Executor.execute<String> { Response.success(null) }
        assertEquals("response body is null", (empty as ApiV2Result.Error).message)
    }
}
