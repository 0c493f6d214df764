/*
 * Singleton that writes raw preview frames to one file. init fixes the path under the app's files
 * directory, createMediaCodec opens and truncates that file, and start arms recording only if the
 * file is open. onPreviewFrame appends each frame, and stop closes the file and optionally deletes
 * it. All state-changing calls are synchronized on the single instance.
 */
package com.webank.record;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records the preview while started: each NV21 frame is appended to the h264 path's file (raw, no
 * encoder here). stop(false) drops the file.
 */
public class WeMediaManager {
    private static final WeMediaManager INSTANCE = new WeMediaManager();
    private String h264Path;
    private FileOutputStream out;
    private boolean recording;

    public static WeMediaManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        File dir = new File(context.getFilesDir(), "WebankVideo");
        dir.mkdirs();
        h264Path = new File(dir, "wbcf_video.h264").getPath();
    }

    public synchronized boolean createMediaCodec(Context context, int cameraId, int width, int height) {
        if (h264Path == null) {
            // The path is created on first use, so init need not be called beforehand.
            init(context);
        }
        try {
            out = new FileOutputStream(h264Path);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public synchronized void start() {
        recording = out != null;
    }

    public synchronized void onPreviewFrame(byte[] data, int width, int height) {
        if (!recording || data == null) {
            return;
        }
        try {
            out.write(data);
        } catch (IOException e) {
            // After a write error, later frames are skipped, but the stream stays open until stop.
            recording = false;
        }
    }

    /** Ends recording; the file is kept only when keep is true. */
    public synchronized void stop(boolean keep) {
        recording = false;
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
            out = null;
            if (!keep && h264Path != null) {
                new File(h264Path).delete();
            }
        }
    }

    public String getH264Path() {
        return h264Path;
    }

    public void destroy() {
        // Destroying keeps whatever was recorded.
        stop(true);
    }
}
