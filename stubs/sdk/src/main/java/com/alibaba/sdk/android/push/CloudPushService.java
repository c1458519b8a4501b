// Stand-in for Alibaba Cloud Push's CloudPushService (no registry serves that SDK).
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {

    void setLogLevel(int logLevel);

    /**
     * Registers this device; the callback's onSuccess follows once getDeviceId has the id.
     */
    void register(Context context, CommonCallback callback);

    String getDeviceId();
}
