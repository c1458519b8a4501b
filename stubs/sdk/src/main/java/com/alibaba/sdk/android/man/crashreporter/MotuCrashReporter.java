// Stand-in for Alibaba's crash reporter entry class MotuCrashReporter (no registry serves that SDK).
// Only what the tree's AnrWatchDog reads; nothing is reported anywhere.
package com.alibaba.sdk.android.man.crashreporter;

public class MotuCrashReporter {

    private static final MotuCrashReporter INSTANCE = new MotuCrashReporter();

    private MotuCrashReporter() {
    }

    public static MotuCrashReporter getInstance() {
        return INSTANCE;
    }

    /**
     * The reporter is never started here, so its state stays 0 (AnrWatchDog reports only at -1).
     */
    public int getCrashReporterState() {
        return 0;
    }
}
