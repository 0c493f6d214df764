package com.faceunity;

import java.io.File;

/**
 * FaceUnity settings of the app: AI model bundle path, device level and device name.
 */
public class OooO0O0 {
    // face processor AI model (assets)
    public static String OooO00o = "model" + File.separator + "ai_face_processor.bundle";
    // device level (BaseActivity sets it from util.OooO0O0)
    public static int OooO0OO = -1;
    // device model name
    public static String OooO0Oo = "";
}
