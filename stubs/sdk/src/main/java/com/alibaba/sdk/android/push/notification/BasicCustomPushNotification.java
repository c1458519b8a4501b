// Stand-in for Alibaba Cloud Push's BasicCustomPushNotification (no registry serves that SDK).
package com.alibaba.sdk.android.push.notification;

/**
 * A notification style registered with CustomNotificationBuilder.
 */
public class BasicCustomPushNotification {

    private boolean buildWhenAppInForeground = true;

    public void setBuildWhenAppInForeground(boolean buildWhenAppInForeground) {
        this.buildWhenAppInForeground = buildWhenAppInForeground;
    }
}
