// Stand-in for the ad/analytics SDK's com.qq.control.http.HttpOaidUpload (not served by any registry).
// The request that reports the device's OAID is built but never sent.
package com.qq.control.http;

import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class HttpOaidUpload {

    private static final HttpOaidUpload INSTANCE = new HttpOaidUpload();

    private HttpOaidUpload() {
    }

    public static HttpOaidUpload getSingleInstance() {
        return INSTANCE;
    }

    /**
     * A call whose enqueue reports onFailure at once (the .invalid host is never contacted).
     */
    public Call getApi(Map<String, String> params) {
        HttpUrl.Builder url = new HttpUrl.Builder().scheme("https").host("oaid.invalid").addPathSegment("upload");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            url.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return new NoNetworkCall(new Request.Builder().url(url.build()).build());
    }
}
