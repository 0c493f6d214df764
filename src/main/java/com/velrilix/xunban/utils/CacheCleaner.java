/*
 * clean and its clear aliases empty a directory through the recursive deleteFile; getCachePath and
 * saveBitmap are separate helpers.
 */
package com.velrilix.xunban.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.velrilix.xunban.app.LBApplication;

import java.io.File;

/**
 * Deletes temporary files (compressed images, downloads) and saves pictures to the gallery.
 */
public class CacheCleaner {

    /** Deletes everything inside the directory; the directory itself stays. */
    public static void clean(File dir) {
        // A null directory or a plain file gives a null listing, so nothing is deleted.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteFile(file);
            }
        }
    }

    public static void clean(String dir) {
        clean(dir == null ? null : new File(dir));
    }

    public static void clear(File dir) {
        clean(dir);
    }

    public static void clear(String dir) {
        clean(dir);
    }

    /** Deletes a file, or a directory with all it holds. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // Children go first because File.delete fails on a non-empty directory; their results are
        // ignored, so a child that cannot be deleted makes the final delete return false.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /** App cache directory, external when mounted; update downloads go there. */
    public static String getCachePath() {
        Context context = LBApplication.getInstance();
        File dir = context.getExternalCacheDir();
        // Falls back to the internal cache when external storage is unavailable.
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath();
    }

    /** Inserts the bitmap into the system gallery; returns its content uri or null. */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The title differs from one millisecond to the next, and the description is left null.
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "IMG_" + System.currentTimeMillis(), null);
    }
}
