// Stand-in for Alibaba Cloud Push's MessageReceiver (no registry serves that SDK).
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Receives what the push channel delivers and hands it to the subclass's callbacks:
 * <ul>
 *   <li>{@link #ACTION_RECEIVE} with {@link #EXTRA_TYPE} {@link #TYPE_MESSAGE}: onMessage with a
 *       CPushMessage of {@link #EXTRA_CONTENT};</li>
 *   <li>{@link #ACTION_RECEIVE} with {@link #EXTRA_TYPE} {@link #TYPE_NOTIFICATION}: onNotification
 *       with {@link #EXTRA_TITLE}, {@link #EXTRA_SUMMARY} and the {@link #EXTRA_EXT} JSON object as a
 *       map;</li>
 *   <li>{@link #ACTION_NOTIFICATION_OPENED}: onNotificationOpened with the {@link #EXTRA_EXT} text;</li>
 *   <li>{@link #ACTION_NOTIFICATION_REMOVED}: onNotificationRemoved with {@link #EXTRA_MESSAGE_ID}.</li>
 * </ul>
 * Other intents are ignored.
 */
public abstract class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.push2.action.NOTIFICATION_REMOVED";

    public static final String EXTRA_TYPE = "type";
    public static final String TYPE_MESSAGE = "message";
    public static final String TYPE_NOTIFICATION = "notification";
    public static final String EXTRA_MESSAGE_ID = "msg_id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_SUMMARY = "summary";
    public static final String EXTRA_EXT = "ext";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case ACTION_RECEIVE:
                if (TYPE_MESSAGE.equals(intent.getStringExtra(EXTRA_TYPE))) {
                    CPushMessage message = new CPushMessage();
                    message.setContent(intent.getStringExtra(EXTRA_CONTENT));
                    onMessage(context, message);
                } else if (TYPE_NOTIFICATION.equals(intent.getStringExtra(EXTRA_TYPE))) {
                    onNotification(context, intent.getStringExtra(EXTRA_TITLE),
                            intent.getStringExtra(EXTRA_SUMMARY), toMap(intent.getStringExtra(EXTRA_EXT)));
                }
                break;
            case ACTION_NOTIFICATION_OPENED:
                onNotificationOpened(context, intent.getStringExtra(EXTRA_TITLE),
                        intent.getStringExtra(EXTRA_SUMMARY), intent.getStringExtra(EXTRA_EXT));
                break;
            case ACTION_NOTIFICATION_REMOVED:
                onNotificationRemoved(context, intent.getStringExtra(EXTRA_MESSAGE_ID));
                break;
            default:
                break;
        }
    }

    /** A JSON object's values as text; null or unreadable text gives an empty map. */
    static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            map.clear();
        }
        return map;
    }

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary,
            Map<String, String> extraMap, int openType, String openActivity, String openUrl);

    protected abstract void onNotificationRemoved(Context context, String messageId);
}
