// Stand-in for the ad/analytics SDK's com.qq.control.QQSDKAnalytics (not served by any registry).
// Sends nothing.
package com.qq.control;

import org.json.JSONObject;

public class QQSDKAnalytics {

    private static final QQSDKAnalytics INSTANCE = new QQSDKAnalytics();

    private QQSDKAnalytics() {
    }

    public static QQSDKAnalytics instance() {
        return INSTANCE;
    }

    public void logClickEvent(String action, String properties) {
    }

    public void logClickEventWithPage(String page, String container, String element, String properties) {
    }

    public void logShowEvent(String action, String properties) {
    }

    public void logShowEventWithPage(String page, String container, String element, String properties) {
    }

    public void logPageViewBeginEvent(String action, String properties) {
    }

    public void logPageViewBeginEventWithPage(String page, String properties) {
    }

    public void logPageViewEndEvent(String action, String properties) {
    }

    public void logPageViewEndEventWithPage(String page, String properties) {
    }

    public void logTaskEvent(String action, String properties) {
    }

    public void logTaskEventWithPage(String page, String container, String element, boolean flag, String properties) {
    }

    public void setUserProperty(JSONObject properties, boolean flag) {
    }
}
