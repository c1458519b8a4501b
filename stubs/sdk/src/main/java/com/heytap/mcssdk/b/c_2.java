// Stand-in for the OPPO push SDK's (com.heytap.mcssdk) shrunk-name helper that builds a
// notification channel (no registry serves that SDK).
package com.heytap.mcssdk.b;

import android.app.NotificationChannel;

public class c_2 {

    private c_2() {
    }

    public static NotificationChannel a(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
