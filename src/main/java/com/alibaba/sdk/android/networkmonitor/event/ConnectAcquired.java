/*
 * Connection-scoped event with the fixed id "connectAcquired" that adds the requested url and ip
 * to the connection number and base fields.
 */
package com.alibaba.sdk.android.networkmonitor.event;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectAcquired extends ConnectionEvent {
    private String ip;
    private String url;

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // With org.json, a null url or ip removes that key instead of storing null.
        JSONObject json = super.toJson();
        json.put("url", this.url);
        json.put("ip", this.ip);
        return json;
    }

    public ConnectAcquired(long timestamp) {
        super("connectAcquired", timestamp);
    }
}
