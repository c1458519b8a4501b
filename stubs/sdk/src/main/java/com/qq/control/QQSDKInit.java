// Stand-in for the ad/analytics SDK's com.qq.control.QQSDKInit (not served by any registry).
// Loads no ads and fetches no remote config: every remote value is unset.
package com.qq.control;

import android.app.Application;
import android.text.TextUtils;

import com.qq.tools.ToolsUtil;

public class QQSDKInit {

    private static final QQSDKInit INSTANCE = new QQSDKInit();

    private QQSDKInit() {
    }

    public static QQSDKInit instance() {
        return INSTANCE;
    }

    /**
     * Keeps the application for ToolsUtil; nothing else is started.
     */
    public void init(Application application) {
        ToolsUtil.setApplication(application);
    }

    /**
     * Nothing to start: QQSDKAnalytics keeps events from the first call on.
     */
    public void initAnalytics() {
    }

    /**
     * No remote config is fetched, so every key is unset: the empty string, which checkReady
     * rejects, so callers keep their defaults.
     */
    public String getRemoteValue(String key) {
        return "";
    }

    /**
     * True for a remote value that is set (not null and not empty).
     */
    public boolean checkReady(String value) {
        return !TextUtils.isEmpty(value);
    }
}
