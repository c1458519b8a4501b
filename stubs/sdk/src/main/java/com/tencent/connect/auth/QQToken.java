// Stand-in for the QQ Connect SDK's com.tencent.connect.auth.QQToken (no registry serves that SDK).
package com.tencent.connect.auth;

/**
 * The app id and the session (access token, open id, expiry) of one {@code Tencent} instance.
 */
public class QQToken {

    private final String appId;
    private String accessToken;
    private String openId;
    /** Milliseconds since the epoch; 0 while no token is set. */
    private long expireTimeMillis;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * expiresIn is in seconds, as the login result gives it; text that is not a number counts as 0.
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        long seconds;
        try {
            seconds = Long.parseLong(expiresIn);
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        this.accessToken = accessToken;
        this.expireTimeMillis = System.currentTimeMillis() + seconds * 1000;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expireTimeMillis;
    }
}
