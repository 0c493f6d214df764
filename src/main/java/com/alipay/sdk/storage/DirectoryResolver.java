package com.alipay.sdk.storage;

import android.os.Environment;

import com.alipay.sdk.util.FileUtils;

import java.io.File;

/**
 * Files under the external storage root.
 */
public final class DirectoryResolver {

    public static boolean isExternalStorageAvailable() {
        try {
            return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Content of the file at the given path below external storage, or null when absent.
     */
    public static String resolve(String relativePath) {
        if (!isExternalStorageAvailable()) {
            return null;
        }
        File root = Environment.getExternalStorageDirectory();
        return FileUtils.readFileToString(root.getAbsolutePath(), relativePath);
    }
}
