// Stand-in for Alibaba Cloud Push's OppoRegister (no registry serves that SDK).
package com.alibaba.sdk.android.push.register;

import android.content.Context;

/**
 * The OPPO vendor channel. There is no vendor service here, so registering does nothing.
 */
public class OppoRegister {

    private OppoRegister() {
    }

    public static void register(Context context, String appKey, String appSecret) {
    }
}
