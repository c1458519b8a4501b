// Stand-in for the ad/analytics SDK's com.qq.control.http.HttpQueryOaid (not served by any registry).
// The request that asks whether the device's OAID is limited is built but never sent.
package com.qq.control.http;

import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class HttpQueryOaid {

    private static final HttpQueryOaid INSTANCE = new HttpQueryOaid();

    private HttpQueryOaid() {
    }

    public static HttpQueryOaid getSingleInstance() {
        return INSTANCE;
    }

    /**
     * A call whose enqueue reports onFailure at once (the .invalid host is never contacted).
     */
    public Call getApi(Map<String, String> params) {
        HttpUrl.Builder url = new HttpUrl.Builder().scheme("https").host("oaid.invalid").addPathSegment("query");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            url.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return new NoNetworkCall(new Request.Builder().url(url.build()).build());
    }
}
