/*
 * Event with the fixed id "secureConnectionEnd" that records the negotiated TLS version with the
 * base fields.
 */
package com.alibaba.sdk.android.networkmonitor.event;

import org.json.JSONException;
import org.json.JSONObject;

public class SecureConnectionEnd extends NetworkEvent {
    private String tlsVersion;

    public void setTlsVersion(String tlsVersion) {
        this.tlsVersion = tlsVersion;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();

        // A null tlsVersion leaves the key out of the JSON.
        json.put("tlsVersion", this.tlsVersion);

        return json;
    }

    public SecureConnectionEnd(long timestamp) {
        super("secureConnectionEnd", timestamp);
    }
}
