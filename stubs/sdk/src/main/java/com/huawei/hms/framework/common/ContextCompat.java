// Stand-in for HMS's com.huawei.hms.framework.common.ContextCompat (no registry here serves HMS).
package com.huawei.hms.framework.common;

import android.content.Context;

public class ContextCompat {

    private ContextCompat() {
    }

    /**
     * The named system service, or null for a null context.
     */
    public static Object getSystemService(Context context, String name) {
        if (context == null) {
            return null;
        }
        return context.getSystemService(name);
    }
}
