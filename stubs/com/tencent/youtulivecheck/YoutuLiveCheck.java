// Stand-in for the YouTu action-liveness detector (native engine): it finds no face in any frame.
package com.tencent.youtulivecheck;

import android.graphics.Bitmap;

public class YoutuLiveCheck {
    private static int safetyLevel;

    public static void setSafetyLevel(int level) {
        safetyLevel = level;
    }

    public static int getSafetyLevel() {
        return safetyLevel;
    }

    public void DoDetectionInit() {
    }

    /** The face in the frame, or null when there is none. */
    public FaceStatus DoDetectionProcessWithRotation(byte[] data, int width, int height, boolean front, int tag, float[] yaw) {
        return null;
    }

    public void StartLiveCheck() {
    }

    public void EndLiveCheck() {
    }

    public Bitmap GetResultLiveCheckImage() {
        return null;
    }

    /** A detected face: box, pose, landmark visibility and liveness flags. */
    public static class FaceStatus {
        public int x, y, w, h;
        public float pitch, yaw, roll;
        public float[] pointsVis = new float[90];
        public float illumination_score, blur_score;
        public int liveness_eye, liveness_mouth, liveness_head;
    }
}
