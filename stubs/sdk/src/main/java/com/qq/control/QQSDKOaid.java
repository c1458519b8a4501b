// Stand-in for the ad/analytics SDK's com.qq.control.QQSDKOaid (not served by any registry).
package com.qq.control;

public class QQSDKOaid {

    private static final QQSDKOaid INSTANCE = new QQSDKOaid();

    private QQSDKOaid() {
    }

    public static QQSDKOaid instance() {
        return INSTANCE;
    }

    /**
     * No OAID provider runs here, so there is no OAID: the empty string.
     */
    public String getOaId() {
        return "";
    }
}
