/*
 * Event with the fixed id "connectEnd" recording the connected socket address and negotiated
 * protocol name.
 */
package com.alibaba.sdk.android.networkmonitor.event;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectEnd extends NetworkEvent {
    private InetSocketAddress address;
    private String protocolName;

    public void setProtocolName(String protocolName) {
        this.protocolName = protocolName;
    }

    public void setAddress(InetSocketAddress address) {
        this.address = address;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();

        // The ip key is written only when an address was set and it holds a resolved InetAddress;
        // an unresolved InetSocketAddress returns null from getAddress().
        if (this.address != null) {
            InetAddress inetAddress = this.address.getAddress();

            if (inetAddress != null) {
                json.put("ip", inetAddress.getHostAddress());
            }
        }

        // A null protocol name leaves the key out, as org.json put removes null mappings.
        json.put("networkProtocolName", this.protocolName);

        return json;
    }

    public ConnectEnd(long timestamp) {
        super("connectEnd", timestamp);
    }
}
