// Stand-in for the ad/analytics SDK's com.qq.control.QQSDKAnalytics (not served by any registry).
// Sends nothing: each call is kept in memory, in order, for a test to read.
package com.qq.control;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class QQSDKAnalytics {

    /**
     * One call: the method's name and its arguments as given (a JSONObject as its text).
     */
    public static final class LoggedEvent {
        public final String method;
        public final List<Object> args;

        LoggedEvent(String method, Object... args) {
            this.method = method;
            this.args = Collections.unmodifiableList(Arrays.asList(args));
        }

        @Override
        public String toString() {
            return method + args;
        }
    }

    private static final QQSDKAnalytics INSTANCE = new QQSDKAnalytics();

    private final List<LoggedEvent> events = new ArrayList<>();

    private QQSDKAnalytics() {
    }

    public static QQSDKAnalytics instance() {
        return INSTANCE;
    }

    /** The calls kept so far, oldest first (a copy). */
    public synchronized List<LoggedEvent> getLoggedEvents() {
        return new ArrayList<>(events);
    }

    public synchronized void clearLoggedEvents() {
        events.clear();
    }

    private synchronized void keep(String method, Object... args) {
        events.add(new LoggedEvent(method, args));
    }

    public void logClickEvent(String action, String properties) {
        keep("logClickEvent", action, properties);
    }

    public void logClickEventWithPage(String page, String container, String element, String properties) {
        keep("logClickEventWithPage", page, container, element, properties);
    }

    public void logShowEvent(String action, String properties) {
        keep("logShowEvent", action, properties);
    }

    public void logShowEventWithPage(String page, String container, String element, String properties) {
        keep("logShowEventWithPage", page, container, element, properties);
    }

    public void logPageViewBeginEvent(String action, String properties) {
        keep("logPageViewBeginEvent", action, properties);
    }

    public void logPageViewBeginEventWithPage(String page, String properties) {
        keep("logPageViewBeginEventWithPage", page, properties);
    }

    public void logPageViewEndEvent(String action, String properties) {
        keep("logPageViewEndEvent", action, properties);
    }

    public void logPageViewEndEventWithPage(String page, String properties) {
        keep("logPageViewEndEventWithPage", page, properties);
    }

    public void logTaskEvent(String action, String properties) {
        keep("logTaskEvent", action, properties);
    }

    public void logTaskEventWithPage(String page, String container, String element, boolean flag, String properties) {
        keep("logTaskEventWithPage", page, container, element, flag, properties);
    }

    public void setUserProperty(JSONObject properties, boolean flag) {
        keep("setUserProperty", properties == null ? null : properties.toString(), flag);
    }
}
