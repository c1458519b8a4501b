/*
 * Event with the fixed id "encounterException" carrying an optional text message.
 */
package com.alibaba.sdk.android.networkmonitor.event;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ExceptionEvent extends NetworkEvent {
    private String msg;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        // Null and empty messages are both skipped, so "msg" appears only with content.
        if (!TextUtils.isEmpty(this.msg)) {
            json.put("msg", this.msg);
        }

        return json;
    }

    public ExceptionEvent(long timestamp) {
        super("encounterException", timestamp);
    }
}
