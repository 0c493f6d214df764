// Stand-in for FaceUnity SDK demo com.faceunity.util.OooO0O0 (device helpers).
package com.faceunity.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.faceunity.core.support.SDKController;

public class OooO0O0 {

    /**
     * Device level: the engine's when it knows one, else by memory (2: 6 GB or more, 1: 4 GB or more, 0).
     */
    public static int OooOO0O(Context context) {
        int level = SDKController.getDeviceLevel();
        if (level >= 0) {
            return level;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        long gb = 1024L * 1024 * 1024;
        return info.totalMem >= 6 * gb ? 2 : info.totalMem >= 4 * gb ? 1 : 0;
    }

    public static String OooO0o0() {
        return Build.MODEL;
    }
}
