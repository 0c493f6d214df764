// Stand-in for FaceUnity core SDK com.faceunity.core.support.SDKController (native Nama engine).
package com.faceunity.core.support;

/**
 * The native engine is absent here: setup refuses every licence, so the engine never becomes
 * ready, no AI model loads and no face is tracked. Settings are kept as plain values.
 */
public class SDKController {
    public static boolean setup;
    public static int nativeLogLevel;
    public static int threadNumber = 1;
    public static int modelMode;
    public static int flag;
    public static int maxFaces = 1;
    public static int landmarkQuality;
    public static boolean detectSmallFace;

    public static boolean isSetup() {
        return setup;
    }

    /**
     * Licence check: always refused.
     */
    public static boolean setup(byte[] auth) {
        setup = false;
        return false;
    }

    public static void setNativeLogLevel(int level) {
        nativeLogLevel = level;
    }

    public static int getThreadNumber() {
        return threadNumber;
    }

    public static void setThreadNumber(int n) {
        threadNumber = n;
    }

    public static void setModelMode(int mode) {
        modelMode = mode;
    }

    // No model is loaded, so every model value reads 0.
    public static float getModelFloat(int tag) {
        return 0f;
    }

    public static void setFlag(int value) {
        flag = value;
    }

    public static int getMaxFaces() {
        return maxFaces;
    }

    public static void setMaxFaces(int count) {
        maxFaces = count;
    }

    public static boolean isAITypeLoaded(int type) {
        return false;
    }

    // Unknown without the engine.
    public static int getDeviceLevel() {
        return -1;
    }

    // Models load only into a set-up engine.
    public static boolean loadAIModel(byte[] data, int type, String path) {
        return false;
    }

    public static boolean loadTongueModel(byte[] data, String path) {
        return false;
    }

    public static void setFaceLandmarkQuality(int quality) {
        landmarkQuality = quality;
    }

    public static void setDetectSmallFace(boolean enable) {
        detectSmallFace = enable;
    }

    // No face is tracked without the engine.
    public static float getConfidenceScore(int faceIndex) {
        return 0f;
    }
}
