/*
 * Event with the fixed id "connectFailed" carrying the target ip, protocol name and the failure's
 * message.
 */
package com.alibaba.sdk.android.networkmonitor.event;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectFailed extends NetworkEvent {
    private String protocolName;
    private String ip;
    private Throwable error;

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();

        // An empty ip is skipped as well as a null one, so the output never has "ip": "".
        if (!TextUtils.isEmpty(this.ip)) {
            json.put("ip", this.ip);
        }

        json.put("networkProtocolName", this.protocolName);
        // Only the message is serialized, not the stack trace; a null message leaves "msg" absent
        // even when an error is set.
        if (this.error != null) {
            json.put("msg", this.error.getMessage());
        }

        return json;
    }

    public ConnectFailed(long timestamp) {
        super("connectFailed", timestamp);
    }
}
