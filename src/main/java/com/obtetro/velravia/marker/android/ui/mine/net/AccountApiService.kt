/*
 * Declares the suspend Retrofit calls for account management: binding and unbinding third-party
 * providers, changing the phone number, reporting the device and deleting the account. Callers
 * supply the headers on every call through a header map, and each path comes from an ApiUrls
 * constant. Each call returns the raw Retrofit Response around a BeanActionResponse. A non-2xx
 * status therefore reaches the caller as a Response to check rather than as an exception, while
 * transport failures still throw from the suspend call.
 */
package com.obtetro.velravia.marker.android.ui.mine.net

import app.config.ApiUrls
import com.obtetro.velravia.marker.android.bean.account.BeanAccountBindThirdApiRecords
import com.obtetro.velravia.marker.android.bean.account.BeanAccountBindThirdApiRequest
import com.obtetro.velravia.marker.android.bean.account.BeanAccountChangePhoneApiRecords
import com.obtetro.velravia.marker.android.bean.account.BeanAccountChangePhoneApiRequest
import com.obtetro.velravia.marker.android.bean.account.BeanAccountDeleteApiRecords
import com.obtetro.velravia.marker.android.bean.account.BeanAccountDeleteApiRequest
import com.obtetro.velravia.marker.android.bean.account.BeanAccountDeviceApiRecords
import com.obtetro.velravia.marker.android.bean.account.BeanAccountDeviceApiRequest
import com.obtetro.velravia.marker.android.bean.account.BeanAccountThirdBindingsApiRecords
import com.obtetro.velravia.marker.android.bean.account.BeanAccountUnbindThirdApiRecords
import com.obtetro.velravia.marker.module_api.bean.BeanActionResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Retrofit interface for the account endpoints (device, phone, third-party bindings, account).
 */
interface AccountApiService {

    /**
     * Shares the THIRD_BINDINGS path with queryThirdBindings; only the HTTP method tells the two
     * apart, and only this one sends a body.
     */
    @POST(ApiUrls.THIRD_BINDINGS)
    suspend fun bindThird(
        @HeaderMap headers: Map<String, String>,
        @Body body: BeanAccountBindThirdApiRequest
    ): Response<BeanActionResponse<BeanAccountBindThirdApiRecords>>

    /**
     * Sends the change as a PUT with the request bean as its body; no query parameters go with it.
     */
    @PUT(ApiUrls.ACCOUNT_PHONE)
    suspend fun changePhone(
        @HeaderMap headers: Map<String, String>,
        @Body body: BeanAccountChangePhoneApiRequest
    ): Response<BeanActionResponse<BeanAccountChangePhoneApiRecords>>

    // DELETE with a body needs @HTTP; @DELETE takes none.
    @HTTP(method = "DELETE", path = ApiUrls.ACCOUNT, hasBody = true)
    suspend fun deleteAccount(
        @HeaderMap headers: Map<String, String>,
        @QueryMap query: Map<String, String>,
        @Body body: BeanAccountDeleteApiRequest
    ): Response<BeanActionResponse<BeanAccountDeleteApiRecords>>

    /**
     * A read on the same path that bindThird posts to; an empty query map adds no query string.
     */
    @GET(ApiUrls.THIRD_BINDINGS)
    suspend fun queryThirdBindings(
        @HeaderMap headers: Map<String, String>,
        @QueryMap query: Map<String, String>
    ): Response<BeanActionResponse<BeanAccountThirdBindingsApiRecords>>

    /**
     * Device details travel in the body; headers are whatever per-call values the caller passes.
     */
    @POST(ApiUrls.ACCOUNT_DEVICE)
    suspend fun reportDevice(
        @HeaderMap headers: Map<String, String>,
        @Body body: BeanAccountDeviceApiRequest
    ): Response<BeanActionResponse<BeanAccountDeviceApiRecords>>

    @DELETE(ApiUrls.THIRD_BINDING_PROVIDER)
    suspend fun unbindThird(
        @HeaderMap headers: Map<String, String>,
        @Path("provider") provider: String,
        @QueryMap query: Map<String, String>
    ): Response<BeanActionResponse<BeanAccountUnbindThirdApiRecords>>
}
