/*
 * Event with the fixed id "domainLookupEnd" recording a looked-up domain and the addresses it
 * resolved to.
 */
package com.alibaba.sdk.android.networkmonitor.event;

import java.net.InetAddress;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DomainLookupEnd extends NetworkEvent {
    private List<InetAddress> dnsIps;
    private String domain;

    public void setDnsIps(List<InetAddress> dnsIps) {
        this.dnsIps = dnsIps;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();

        json.put("domain", this.domain);
        // A null or empty list returns early, so "dnsIPs" is omitted rather than written as [].
        if (this.dnsIps == null || this.dnsIps.isEmpty()) {
            return json;
        }

        JSONArray array = new JSONArray();
        // List order is kept: two resolved addresses give a two-string array such as the first
        // then the second host address.
        for (InetAddress ip : this.dnsIps) {
            array.put(ip.getHostAddress());
        }

        json.put("dnsIPs", array);

        return json;
    }

    public DomainLookupEnd(long timestamp) {
        super("domainLookupEnd", timestamp);
    }
}
