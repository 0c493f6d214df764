/*
 * Static wrapper around one shared single-thread executor, so every runnable passed to
 * runInBackground waits behind the earlier ones.
 */
package com.velrilix.xunban.net.netty.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread for socket work, so messages leave in the order they were queued.
 */
public class CThreadPoolExecutor {

    /**
     * A daemon thread, so queued work never keeps the JVM from exiting.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "netty-send");
        thread.setDaemon(true);
        return thread;
    });

    public static void runInBackground(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
