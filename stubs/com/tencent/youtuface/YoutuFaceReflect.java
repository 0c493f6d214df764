// Stand-in for the YouTu light-liveness engine (native, not loadable on the JVM): it keeps the
// settings it is given and finds no face, so it has no best image and no closed eyes.
package com.tencent.youtuface;

import android.graphics.Bitmap;

public class YoutuFaceReflect {
    public static final int TIME_REGULATION_LOOSE = 0;
    private static final YoutuFaceReflect INSTANCE = new YoutuFaceReflect();
    private float isoBackup;

    public static YoutuFaceReflect getInstance() {
        return INSTANCE;
    }

    public void FRInit(boolean light) {
    }

    public void FRSetTimeRegulationStrength(int strength) {
    }

    public void FRSetISObackup(float backup) {
        isoBackup = backup;
    }

    public float FRGetISObackup() {
        return isoBackup;
    }

    public void FRSetISOchangeTime(Timeval time) {
    }

    public void FRSetDoingDelayCalc(boolean doing) {
    }

    public Bitmap FRGetBestImg() {
        return null;
    }

    /** 1 when the eyes are closed, 0 when open; no face is seen here. */
    public int FRPoseCheck(byte[] data, int width, int height, int tag) {
        return 0;
    }
}
