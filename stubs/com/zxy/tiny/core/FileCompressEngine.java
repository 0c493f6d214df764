// Stand-in for Tiny (not served): decodes the image scaled down so its longest side fits
// MAX_SIDE, writes it as JPEG at options.quality on a worker thread, and calls back on the
// main thread.
package com.zxy.tiny.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileCompressEngine {
    private static final int MAX_SIDE = 1280;
    private final String source;
    private Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();

    FileCompressEngine(String source) {
        this.source = source;
    }

    public FileCompressEngine withOptions(Tiny.FileCompressOptions options) {
        if (options != null) {
            this.options = options;
        }
        return this;
    }

    public void compress(final FileCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String out = null;
            Throwable error = null;
            try {
                out = compressSync();
            } catch (Throwable t) {
                error = t;
            }
            final String outfile = out;
            final Throwable t = error;
            main.post(() -> callback.callback(t == null, outfile, t));
        }, "tiny-compress").start();
    }

    private String compressSync() throws IOException {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source, o);
        if (o.outWidth <= 0 || o.outHeight <= 0) {
            throw new IOException("cannot decode " + source);
        }
        int longest = Math.max(o.outWidth, o.outHeight);
        int sample = 1;
        while (longest / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source, o);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        float scale = Math.min(1f, MAX_SIDE / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        File out = options.outfile != null ? new File(options.outfile)
                : new File(FileKit.getDefaultFileCompressDirectory(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, fos)) {
                throw new IOException("compress failed");
            }
        } finally {
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }
}
