// Stand-in for Alibaba Cloud Push's CustomNotificationBuilder (no registry serves that SDK).
package com.alibaba.sdk.android.push.notification;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the notification styles by id.
 */
public class CustomNotificationBuilder {

    private static final CustomNotificationBuilder INSTANCE = new CustomNotificationBuilder();

    private final Map<Integer, BasicCustomPushNotification> notifications = new HashMap<>();

    private CustomNotificationBuilder() {
    }

    public static CustomNotificationBuilder getInstance() {
        return INSTANCE;
    }

    /**
     * Returns false for a null style; a later style with the same id replaces the earlier one.
     */
    public synchronized boolean setCustomNotification(int id, BasicCustomPushNotification notification) {
        if (notification == null) {
            return false;
        }
        notifications.put(id, notification);
        return true;
    }
}
