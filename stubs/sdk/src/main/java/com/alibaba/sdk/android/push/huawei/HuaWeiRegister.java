// Stand-in for Alibaba Cloud Push's HuaWeiRegister (no registry serves that SDK).
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

/**
 * The Huawei vendor channel. There is no vendor service here, so registering does nothing and
 * reports false.
 */
public class HuaWeiRegister {

    private HuaWeiRegister() {
    }

    public static boolean register(Application application) {
        return false;
    }
}
