/*
 * Base for events tied to a numbered connection: it adds an int "connection" key to the id and
 * timestamp.
 */
package com.alibaba.sdk.android.networkmonitor.event;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionEvent extends NetworkEvent {
    protected int connection;

    public void setConnection(int connection) {
        this.connection = connection;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();

        // The value is 0 whenever setConnection was never called.
        json.put("connection", this.connection);

        return json;
    }

    public ConnectionEvent(String id, long timestamp) {
        super(id, timestamp);
    }
}
