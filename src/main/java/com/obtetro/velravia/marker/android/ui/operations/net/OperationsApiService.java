/*
 * Declares one Retrofit suspend endpoint that fetches operation slots, with headers and query
 * parameters supplied as maps on every call.
 */
package com.obtetro.velravia.marker.android.ui.operations.net;

import com.obtetro.velravia.marker.android.bean.operations.BeanOperationSlotsApiRecords;
import com.obtetro.velravia.marker.module_api.bean.BeanActionResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.QueryMap;

public interface OperationsApiService {
    /**
     * Retrofit rejects a null map, or a null key or value in either map, so callers must build
     * both maps without nulls.
     */
    @GET("/kkr-community/api/v2/operation/slots")
    Object queryOperationSlots(
            @HeaderMap @NotNull Map<String, String> headerMaps,
            @QueryMap @NotNull Map<String, String> params,
            @NotNull Continuation<? super Response<BeanActionResponse<BeanOperationSlotsApiRecords>>> continuation);
}
