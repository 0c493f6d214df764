/*
 * A static count kept for the life of the process; nothing here resets it.
 */
package com.webank.facelight.tools;

/**
 * Counts taps on the camera switch button.
 */
public class ClickTracker {
    private static int clicks;

    public static void track() {
        clicks++;
    }

    public static int getClicks() {
        return clicks;
    }
}
