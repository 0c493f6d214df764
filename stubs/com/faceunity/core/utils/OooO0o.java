// Stand-in for FaceUnity core SDK com.faceunity.core.utils.OooO0o (file helpers).
package com.faceunity.core.utils;

import android.content.Context;

import java.io.File;

public class OooO0o {

    /**
     * The cache file of beauty recordings.
     */
    public static File OooO00o(Context context) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(dir, "fu_record.mp4");
    }
}
