/*
 * Event with the fixed id "domainLookupStart" that adds the domain being resolved to the base id
 * and timestamp.
 */
package com.alibaba.sdk.android.networkmonitor.event;

import org.json.JSONException;
import org.json.JSONObject;

public class DomainLookupStart extends NetworkEvent {
    private String domain;

    public void setDomain(String domain) {
        this.domain = domain;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();

        json.put("domain", this.domain);

        return json;
    }

    public DomainLookupStart(long timestamp) {
        super("domainLookupStart", timestamp);
    }
}
