/*
 * Event with the fixed id "connectStart" recording the socket address being dialed and any proxy
 * in use.
 */
package com.alibaba.sdk.android.networkmonitor.event;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectStart extends NetworkEvent {
    private InetSocketAddress address;
    private Proxy proxy;

    public void setAddress(InetSocketAddress address) {
        this.address = address;
    }

    public void setProxy(Proxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();

        // The ip key appears only for a resolved address; getAddress() is null for unresolved
        // socket addresses.
        if (this.address != null) {
            InetAddress inetAddress = this.address.getAddress();
            if (inetAddress != null) {
                json.put("ip", inetAddress.getHostAddress());
            }
        }

        if (this.proxy != null) {
            // The proxy is serialized through Proxy.toString(), which includes its type and
            // address.
            json.put("proxy", this.proxy.toString());
        }

        return json;
    }

    public ConnectStart(long timestamp) {
        super("connectStart", timestamp);
    }
}
