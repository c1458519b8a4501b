/*
 * One shared scheduled pool of 12 core threads serves immediate, delayed and repeating background
 * work through static methods. The class cannot be instantiated. Rejected tasks are discarded
 * without any exception, so a caller cannot tell a task was refused.
 */
package com.qq.tools;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Util_WorkExecutor {

    private static final ScheduledThreadPoolExecutor POOL = new ScheduledThreadPoolExecutor(12);
    static {
        POOL.setKeepAliveTime(60, TimeUnit.SECONDS);
        // A no-op handler replaces the default AbortPolicy, so execute and schedule never throw
        // RejectedExecutionException.
        POOL.setRejectedExecutionHandler(new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor tp) { }
        });
    }

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }

    /**
     * The returned future can be cancelled or used to wait for the delayed run.
     */
    public static ScheduledFuture<?> execute(Runnable runnable, long delayed, TimeUnit unit) {
        return POOL.schedule(runnable, delayed, unit);
    }

    private Util_WorkExecutor() { }

    public static void remove(Runnable runnable) {
        POOL.remove(runnable);
    }

    /**
     * The delay is counted from the end of one run to the start of the next. If a run throws, no
     * later runs happen.
     */
    public static ScheduledFuture<?> scheduleWithFixedDelay(Runnable runnable, long initialDelay, long delay, TimeUnit unit) {
        return POOL.scheduleWithFixedDelay(runnable, initialDelay, delay, unit);
    }
}
