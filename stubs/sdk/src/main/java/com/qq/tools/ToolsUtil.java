// Stand-in for the ad/analytics SDK's com.qq.tools.ToolsUtil (not served by any registry).
package com.qq.tools;

import android.app.Application;
import android.content.pm.PackageManager;

public class ToolsUtil {

    private static volatile Application application;

    private ToolsUtil() {
    }

    /** Set by QQSDKInit.init. */
    public static void setApplication(Application app) {
        application = app;
    }

    /** Null until QQSDKInit.init has run. */
    public static Application getApplication() {
        return application;
    }

    /**
     * No distribution channel is configured here: the empty string.
     */
    public static String getChannelName() {
        return "";
    }

    /** The empty string until QQSDKInit.init has run. */
    public static String getPackageName() {
        Application app = application;
        return app == null ? "" : app.getPackageName();
    }

    /** The installed version name, or the empty string when it cannot be read. */
    public static String getVersionName() {
        Application app = application;
        if (app == null) {
            return "";
        }
        try {
            String name = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
