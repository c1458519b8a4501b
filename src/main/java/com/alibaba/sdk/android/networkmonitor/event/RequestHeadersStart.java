/*
 * Event with the fixed id "requestHeadersStart" that records the HTTP method alongside the base id
 * and timestamp.
 */
package com.alibaba.sdk.android.networkmonitor.event;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestHeadersStart extends NetworkEvent {
    private String method;

    public void setMethod(String method) {
        this.method = method;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        // A null method removes the key rather than storing null.
        json.put("method", this.method);

        return json;
    }

    public RequestHeadersStart(long timestamp) {
        super("requestHeadersStart", timestamp);
    }
}
