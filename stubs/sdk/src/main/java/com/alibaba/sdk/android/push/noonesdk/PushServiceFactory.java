// Stand-in for Alibaba Cloud Push's PushServiceFactory (no registry serves that SDK).
// Nothing is sent: registration gives this device an id made from the app's package name.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushServiceFactory {

    private static final PushService SERVICE = new PushService();

    private PushServiceFactory() {
    }

    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    private static final class PushService implements CloudPushService {

        private volatile String deviceId;

        @Override
        public void setLogLevel(int logLevel) {
        }

        /**
         * Answers on the main thread, as the real service does once its channel is up.
         */
        @Override
        public void register(Context context, final CommonCallback callback) {
            final String id = UUID.nameUUIDFromBytes(
                    ("push:" + context.getPackageName()).getBytes(StandardCharsets.UTF_8))
                    .toString().replace("-", "");
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    deviceId = id;
                    if (callback != null) {
                        callback.onSuccess("success");
                    }
                }
            });
        }

        @Override
        public String getDeviceId() {
            return deviceId;
        }
    }
}
