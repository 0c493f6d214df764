package com.faceunity;

/**
 * Loads and saves the beauty settings (BeautyParams).
 */
public class OooO0OO {
    public static void OooO0o0() {
        BeautyParams.loadParams();
    }

    public static void OooO0o() {
        BeautyParams.saveParams();
    }
}
