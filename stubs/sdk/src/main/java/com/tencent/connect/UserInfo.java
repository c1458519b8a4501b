// Stand-in for the QQ Connect SDK's com.tencent.connect.UserInfo (no registry serves that SDK).
// Nothing is fetched: the user info comes from the token itself.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's profile request.
 */
public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /**
     * Answers on the main thread: onError without a valid session, otherwise onComplete with a
     * profile JSON object (ret 0, a nickname made from the open id, empty picture URLs).
     */
    public void getUserInfo(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!token.isSessionValid()) {
                    listener.onError(new UiError(100030, "no valid session", null));
                    return;
                }
                try {
                    JSONObject info = new JSONObject();
                    info.put("ret", 0);
                    info.put("msg", "");
                    info.put("nickname", "QQ" + token.getOpenId().substring(0, Math.min(6, token.getOpenId().length())));
                    info.put("gender", "");
                    info.put("figureurl_qq_1", "");
                    info.put("figureurl_qq_2", "");
                    listener.onComplete(info);
                } catch (JSONException e) {
                    listener.onError(new UiError(-4, "bad user info", e.getMessage()));
                }
            }
        });
    }
}
