/*
 * Detects a blocked Android main thread from a background thread. Each round it snapshots a
 * volatile counter, posts a runnable that advances it onto the main looper, then sleeps in
 * one-second steps checking whether the counter moved. A move triggers onAnrTick. No move after
 * every step, while the crash reporter's state is -1, triggers one onAnrReport and ends the
 * thread.
 */
package com.alibaba.sdk.android.man.crashreporter.handler.anr;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.man.crashreporter.MotuCrashReporter;

@SuppressWarnings("unused")
public class AnrWatchDog extends Thread {
    /**
     * Both callbacks run on the watchdog thread. onAnrTick receives the one-based check index as a
     * string and a period of 1.
     */
    public interface AnrListener {
        void onAnrTick(String title, int period);

        void onAnrReport(String title);
    }

    public interface InterruptHandler {
        void onInterrupted(InterruptedException exception);
    }

    private static final int DEFAULT_TIMEOUT_MS = 5000;

    /**
     * Installed when no listener or a null one is given, so run() calls the listener without null
     * checks.
     */
    private static final AnrListener NO_OP_LISTENER = new AnrListener() {
        @Override
        public void onAnrTick(String title, int period) {

        }

        @Override
        public void onAnrReport(String title) {

        }
    };

    private static final InterruptHandler DEFAULT_INTERRUPT_HANDLER = new InterruptHandler() {
        @Override
        public void onInterrupted(InterruptedException exception) {
            StringBuilder sb = new StringBuilder("Interrupted: ")
                    .append(exception.getMessage());
        }
    };

    private AnrListener listener = NO_OP_LISTENER;
    private InterruptHandler interruptHandler = DEFAULT_INTERRUPT_HANDLER;
    /**
     * Bound to the main looper so tickRunnable executes on the main thread, which is what the
     * counter test measures.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String title = "";
    private final int timeoutMillis;
    private boolean reportInDebug = false;

    /**
     * Counter advanced on the main thread; if it does not change, the main thread is blocked.
     */
    private volatile int tick = 0;
    /**
     * The modulo keeps the counter in 0..9; the watchdog only tests whether it differs from the
     * snapshot.
     */
    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            tick = (tick + 1) % 10;
        }
    };

    public AnrWatchDog() {
        this(DEFAULT_TIMEOUT_MS);
    }

    public AnrWatchDog(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public AnrWatchDog setListener(AnrListener listener) {
        if (listener == null) {
            this.listener = NO_OP_LISTENER;
        } else {
            this.listener = listener;
        }


        return this;
    }

    public AnrWatchDog setInterruptHandler(InterruptHandler interruptHandler) {
        if (interruptHandler == null) {
            this.interruptHandler = DEFAULT_INTERRUPT_HANDLER;
        } else {
            this.interruptHandler = interruptHandler;
        }
        return this;
    }

    public AnrWatchDog setTitle(String title) {
        this.title = title == null ? "" : title;
        return this;
    }

    public AnrWatchDog clearTitle() {
        this.title = null;

        return this;
    }

    public void setReportInDebug(boolean reportInDebug) {
        this.reportInDebug = reportInDebug;
    }

    @Override
    public void run() {
        setName("ANR-WatchDog");

        // Counts rounds in which the main thread responded.
        int reportTime = 1;

        while (!isInterrupted()) {
            // The snapshot is taken before posting, so a later change shows the posted runnable
            // ran.
            final int tick = this.tick;
            mainHandler.post(tickRunnable);
            try {
                // Integer division: 5000 ms gives five one-second checks, and anything under 1000
                // still gives one.
                int timeout = Math.max(1, timeoutMillis / 1000);
                for (int i = 1; i <= timeout; i++) {
                    Thread.sleep(1000);
                    if (this.tick != tick) {
                        listener.onAnrTick(String.valueOf(i), 1);
                        reportTime += 1;
                        // reportTime starts at 1, so responsive rounds take it to 2, 3, then 4;
                        // the third such round triggers a 60-second pause and a reset.
                        if (reportTime > 3) {
                            Thread.sleep(1000 * 60);
                            reportTime = 1;
                            break;
                        }
                        // Sleeps out the rest of the round: with 5 checks and a change at i = 2,
                        // it sleeps 3000 ms more.
                        Thread.sleep((timeout - i) * 1000);
                        break;
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt during any sleep ends the thread after the handler gets the
                // exception.
                interruptHandler.onInterrupted(e);
                return;
            }

            // The counter is still unchanged here only when every check ran without the runnable
            // executing; break then ends run(), so the report fires once.
            if (this.tick == tick && MotuCrashReporter.getInstance().getCrashReporterState() == -1) {
                listener.onAnrReport(title);
                break;
            }
        }
    }
}
