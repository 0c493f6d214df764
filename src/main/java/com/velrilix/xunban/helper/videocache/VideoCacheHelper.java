/*
 * Starts a background read of up to PRELOAD_BYTES of a video through the proxy server, and lets
 * callers cancel a pending read. AddVideoCacheServer records each submitted read in TASKS under
 * its url. The task removes its own entry when it ends, and removeVideoCacheServer removes and
 * interrupts it early. The bytes read are discarded; only pulling them through the proxy matters.
 */
package com.velrilix.xunban.helper.videocache;

import com.velrilix.xunban.app.LBApplication;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Preloads the start of list videos through the caching proxy, so playback starts from disk.
 */
public class VideoCacheHelper {

    /** Bytes read ahead per video. */
    private static final int PRELOAD_BYTES = 1024 * 1024;

    /**
     * Two worker threads, so at most two preloads read at once; further submissions wait in the
     * executor's queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    /**
     * Shared by the caller's thread and the worker threads, hence a concurrent map keyed by the
     * original url.
     */
    private static final Map<String, Future<?>> TASKS = new ConcurrentHashMap<>();

    public static void AddVideoCacheServer(String url) {
        HttpProxyCacheServer server = LBApplication.getProxyCacheServer(LBApplication.getInstance());
        // Nothing is submitted when the proxy is unavailable, the video is already cached, or a
        // read for this url is already queued or running.
        if (server == null || server.isCached(url) || TASKS.containsKey(url)) {
            return;
        }
        TASKS.put(url, EXECUTOR.submit(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(server.getProxyUrl(url)).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[8 * 1024];
                    int total = 0;
                    int read;
                    // With full 8192-byte reads this stops after exactly 128 reads, since
                    // 1,048,576 / 8192 = 128. Short reads can overshoot by less than one buffer.
                    // The interrupt test lets cancel(true) end the loop between reads.
                    while (total < PRELOAD_BYTES && !Thread.currentThread().isInterrupted()
                            && (read = in.read(buffer)) != -1) {
                        total += read;
                    }
                }
            } catch (Exception ignored) {
                // A failed preload only means the player fetches the video itself.
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                // Runs on success, failure and interrupt alike, so the same url can be preloaded
                // again later.
                TASKS.remove(url);
            }
        }));
    }

    public static void removeVideoCacheServer(String url) {
        // A null url is ignored. Removing before cancelling frees the url at once, including for a
        // task cancelled before it ever started, whose finally block never runs.
        Future<?> task = url == null ? null : TASKS.remove(url);
        if (task != null) {
            task.cancel(true);
        }
    }
}
