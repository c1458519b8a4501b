// Stand-in for Alibaba Cloud Push's MiPushRegister (no registry serves that SDK).
package com.alibaba.sdk.android.push.register;

import android.content.Context;

/**
 * The Xiaomi vendor channel. There is no vendor service here, so registering does nothing.
 */
public class MiPushRegister {

    private MiPushRegister() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
