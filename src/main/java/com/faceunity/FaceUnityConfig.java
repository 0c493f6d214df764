package com.faceunity;

import java.io.File;

/**
 * FaceUnity settings of the app: AI model bundle path, device level and device name.
 */
public class FaceUnityConfig {
    // face processor AI model (assets)
    public static String BUNDLE_AI_FACE = "model" + File.separator + "ai_face_processor.bundle";
    // device level (BaseActivity sets it from util.OooO0O0)
    public static int DEVICE_LEVEL = -1;
    // device model name
    public static String DEVICE_NAME = "";
}
