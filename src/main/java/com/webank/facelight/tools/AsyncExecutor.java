/*
 * A single shared thread runs tasks one at a time in submission order, and each result is posted
 * through ThreadOperate.runOnUiThread to its callback.
 */
package com.webank.facelight.tools;

import com.webank.normal.thread.ThreadOperate;
import com.webank.normal.tools.WLogger;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on one background thread and hands its result to the main thread.
 */
public class AsyncExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static <T> void execute(final Callable<T> task, final ResultCallback<T> callback) {
        EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = task.call();
                    ThreadOperate.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null result is passed through as is.
                            callback.onResult(result);
                        }
                    });
                } catch (Exception e) {
                    // A task that throws is only logged, and its callback is not called.
                    WLogger.e("AsyncExecutor", "task failed:" + e.getMessage());
                }
            }
        });
    }

    public interface ResultCallback<T> {
        void onResult(T result);
    }
}
