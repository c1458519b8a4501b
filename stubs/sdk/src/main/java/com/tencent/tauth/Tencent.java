// Stand-in for the QQ Connect SDK's com.tencent.tauth.Tencent (no registry serves that SDK).
// Nothing is sent anywhere: login asks for an activity result and the session it hands back is
// built from the request.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

/**
 * Entry point of QQ sign-in. login starts the authorisation screen for a result; the caller's
 * onActivityResult passes that result to {@link #onActivityResultData}, which answers the listener.
 */
public class Tencent {

    private static final int REQUEST_LOGIN = 11101;
    private static final String ACTION_LOGIN = "com.tencent.tauth.action.LOGIN";
    private static final String EXTRA_APP_ID = "appid";
    private static final String EXTRA_SCOPE = "scope";
    /** Seconds a session lasts, as the login result reports it. */
    private static final String EXPIRES_IN = "7776000";

    private static boolean permissionGranted;

    private final QQToken qqToken;

    private Tencent(String appId) {
        qqToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * Records whether the user agreed to the privacy terms; nothing here depends on it.
     */
    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    /**
     * Starts the authorisation screen with request code 11101. When no app can show it the listener
     * gets onError at once.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent(ACTION_LOGIN);
        intent.putExtra(EXTRA_APP_ID, qqToken.getAppId());
        intent.putExtra(EXTRA_SCOPE, scope);
        try {
            activity.startActivityForResult(intent, REQUEST_LOGIN);
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(new UiError(-6, "no app can show the QQ login", e.getMessage()));
            }
            return -1;
        }
        return 0;
    }

    /**
     * Answers a login result: RESULT_CANCELED gives onCancel; a result carrying the login request's
     * app id gives onComplete with a JSON object holding openid, access_token and expires_in built
     * from that request; anything else gives onError. Returns false for other request codes.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN || listener == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
            return true;
        }
        String appId = data == null ? null : data.getStringExtra(EXTRA_APP_ID);
        if (resultCode != Activity.RESULT_OK || appId == null) {
            listener.onError(new UiError(-4, "no login result", null));
            return true;
        }
        String scope = data.getStringExtra(EXTRA_SCOPE);
        try {
            JSONObject result = new JSONObject();
            result.put("ret", 0);
            result.put("openid", hexId("openid:" + appId));
            result.put("access_token", hexId("token:" + appId + ":" + scope));
            result.put("expires_in", EXPIRES_IN);
            listener.onComplete(result);
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "bad login result", e.getMessage()));
        }
        return true;
    }

    public boolean isSessionValid() {
        return qqToken.isSessionValid();
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        qqToken.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        qqToken.setOpenId(openId);
    }

    public String getOpenId() {
        return qqToken.getOpenId();
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    /** 32 upper-case hex digits, the same for the same text. */
    private static String hexId(String text) {
        UUID uuid = UUID.nameUUIDFromBytes(text.getBytes(StandardCharsets.UTF_8));
        return uuid.toString().replace("-", "").toUpperCase(Locale.ROOT);
    }
}
