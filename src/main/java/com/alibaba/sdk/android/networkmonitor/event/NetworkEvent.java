/*
 * Root event type that every other event extends: it holds an id and timestamp, and subclasses
 * call super.toJson() before adding their own keys.
 */
package com.alibaba.sdk.android.networkmonitor.event;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkEvent {
    private String id;
    private long timestamp;

    public NetworkEvent(String id, long timestamp) {
        this.id = id;
        this.timestamp = timestamp;
    }

    public boolean isValid() {
        // Subclasses with fixed ids always pass; ConnectionEvent passes whatever id it is given.
        return !TextUtils.isEmpty(this.id);
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", this.id);
        json.put("ts", this.timestamp);
        return json;
    }
}
