// Stand-in for Alibaba Cloud Push's VivoRegister (no registry serves that SDK).
package com.alibaba.sdk.android.push.register;

import android.content.Context;

/**
 * The vivo vendor channel. There is no vendor service here, so registering does nothing.
 */
public class VivoRegister {

    private VivoRegister() {
    }

    public static void register(Context context) {
    }
}
