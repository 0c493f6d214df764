// Stand-in for FaceUnity SDK demo com.faceunity.util.OooO0o (background task queue).
package com.faceunity.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks one after another on a single background thread.
 */
public class OooO0o {
    private static final OooO0o INSTANCE = new OooO0o();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static OooO0o OooO0O0() {
        return INSTANCE;
    }

    public void OooO00o(Runnable task) {
        executor.execute(task);
    }
}
