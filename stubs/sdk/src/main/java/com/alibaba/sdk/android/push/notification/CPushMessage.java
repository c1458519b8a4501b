// Stand-in for Alibaba Cloud Push's CPushMessage (no registry serves that SDK).
package com.alibaba.sdk.android.push.notification;

/**
 * A pass-through message (not a notification) delivered to MessageReceiver.onMessage.
 */
public class CPushMessage {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
