package com.faceunity;

/**
 * Loads and saves the beauty settings (BeautyParams).
 */
public class BeautyParamsStore {
    public static void load() {
        BeautyParams.loadParams();
    }

    public static void save() {
        BeautyParams.saveParams();
    }
}
