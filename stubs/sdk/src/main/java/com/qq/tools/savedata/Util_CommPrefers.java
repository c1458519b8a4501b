// Stand-in for the ad/analytics SDK's com.qq.tools.savedata.Util_CommPrefers (not served by any
// registry). Values live in memory for the life of the process.
package com.qq.tools.savedata;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Util_CommPrefers {

    private static final Map<String, String> VALUES = new ConcurrentHashMap<>();

    private Util_CommPrefers() {
    }

    public static String getString(String key, String defaultValue) {
        String value = VALUES.get(key);
        return value == null ? defaultValue : value;
    }

    /** A null value removes the key. */
    public static void putString(String key, String value) {
        if (value == null) {
            VALUES.remove(key);
        } else {
            VALUES.put(key, value);
        }
    }
}
